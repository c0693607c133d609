/*
 * Wraps OrderLocationData under the data key for the order's location field.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderLocation {
    @SerializedName("data")
    @Expose
    val data: OrderLocationData? = null
}
