/*
 * Gson model for one food counter: its id plus the vendor details found under attributes.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounter {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: Vendor? = null
}
