package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

/**
 * The user's coupon card and its codes.
 */
class CouponsSection {
    @SerializedName("heading")
    var heading: String? = null

    @SerializedName("sub_heading")
    var subHeading: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("codes")
    var codes: List<String>? = null
}
