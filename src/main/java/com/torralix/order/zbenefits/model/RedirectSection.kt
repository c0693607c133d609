package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

/**
 * The row that leaves for the benefits site; redirectType tells how the url is opened ("webview").
 */
class RedirectSection {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("highlight")
    var highlight: String? = null

    @SerializedName("footer")
    var footer: String? = null

    @SerializedName("redirect_type")
    var redirectType: String = ""

    @SerializedName("url")
    var url: String = ""
}
