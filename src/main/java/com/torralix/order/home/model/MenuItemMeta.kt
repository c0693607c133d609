package com.torralix.order.home.model

import com.google.gson.annotations.SerializedName

/**
 * A home banner's content: type says what a tap does ("zpromo", "FoodCounter" with an address,
 * "DeepLink" with a link, else the banner image opens).
 */
class MenuItemMeta {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("banner")
    val banner: String? = null

    @SerializedName("address")
    val address: String? = null

    @SerializedName("deep_link")
    val deepLink: String? = null
}
