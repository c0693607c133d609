package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

/**
 * A link row at the foot of the page; icon doubles as how the url is opened, hexChar is the icon-font glyph.
 */
class QuickLink {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("hex_char")
    var hexChar: String = ""
}
