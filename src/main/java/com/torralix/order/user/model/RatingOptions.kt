package com.torralix.order.user.model

import com.google.gson.annotations.SerializedName

/**
 * The "yes" branch of the app-rating prompt: what to show once the user says they like the app.
 */
class RatingOptions {
    @field:SerializedName("icon_url")
    var iconUrl: String? = null
    @field:SerializedName("title")
    var title: String? = null
    @field:SerializedName("subtitle")
    var subtitle: String? = null
    @field:SerializedName("action_text")
    var actionText: String? = null
}
