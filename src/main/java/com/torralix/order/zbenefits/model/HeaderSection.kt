package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

/**
 * The benefits page's title block; highlight is the part of description drawn in colour.
 */
class HeaderSection {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("highlight")
    var highlight: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
