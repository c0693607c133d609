package com.torralix.order.notification.api.model

import com.google.gson.annotations.SerializedName

/**
 * One notification's text; readAt stays null until the user has read it.
 */
class NotificationAttributes {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("header")
    var header: String? = null

    @SerializedName("read_at")
    var readAt: String? = null
}
