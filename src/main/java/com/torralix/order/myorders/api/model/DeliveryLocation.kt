/*
 * Gson model holding a delivery location and a building, each null when the JSON leaves it out.
 */
package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeliveryLocation {
    @SerializedName("location")
    @Expose
    val location: String? = null

    @SerializedName("building")
    @Expose
    val building: String? = null
}
