package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

/**
 * One numbered step of the how-it-works list, with the link its analytics text opens.
 */
class InstructionStep {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("highlight_text")
    var highlightText: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("analytics")
    var analytics: TextLink? = null
}
