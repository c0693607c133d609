/*
 * Top-level notifications payload: the entry list under "data", which is null rather than empty
 * when the key is absent.
 */
package com.torralix.order.notification.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationsResponse {
    @Expose @SerializedName("data") var data: List<NotificationResource>? = null
        private set
}
