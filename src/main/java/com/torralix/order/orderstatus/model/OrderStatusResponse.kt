/*
 * Top of the order status payload: data, then attributes, then the OrderDetails fields.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderStatusResponse {
    @SerializedName("data")
    @Expose
    val data: OrderDetailsData? = null
}
