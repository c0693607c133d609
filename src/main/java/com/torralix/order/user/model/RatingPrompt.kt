package com.torralix.order.user.model

import com.google.gson.annotations.SerializedName

/**
 * The "no" branch of the app-rating prompt: asks for feedback instead of a store rating.
 */
class RatingPrompt {
    @field:SerializedName("title")
    var title: String? = null
    @field:SerializedName("subtitle")
    var subtitle: String? = null
    @field:SerializedName("action_text")
    var actionText: String? = null
}
