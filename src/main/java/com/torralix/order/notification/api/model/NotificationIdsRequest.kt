/*
 * Request body for marking notifications as read; Gson writes the id list under the key
 * notification_ids.
 */
package com.torralix.order.notification.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationIdsRequest(@Expose @SerializedName("notification_ids") private val notificationIds: List<String>)
