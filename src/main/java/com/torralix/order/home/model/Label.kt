/*
 * Gson model pairing display text with a color string, both nullable.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Label {
    @Expose
    @SerializedName("text")
    val text: String? = null

    @Expose
    @SerializedName("color")
    val color: String? = null
}
