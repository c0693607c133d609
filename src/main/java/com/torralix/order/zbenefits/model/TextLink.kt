/*
 * Gson model pairing display text with its link, each nullable.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class TextLink {
    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set
}
