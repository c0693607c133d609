/*
 * Holds the vendor's name, subtitle and logo, with the JSON "logo" value read into imageUrl; each
 * field is a nullable string.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VendorAttributes(
        @Expose
        @SerializedName("name")
        var name: String?,
        @Expose
        @SerializedName("logo")
        var imageUrl: String?,
        @Expose
        @SerializedName("sub_title")
        var subTitle: String?
)
