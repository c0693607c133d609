/*
 * Gson envelope of the create order reply; the order details are read from "data".
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateOrderResponse {
    @SerializedName("data")
    @Expose
    val data: OrderData? = null
}
