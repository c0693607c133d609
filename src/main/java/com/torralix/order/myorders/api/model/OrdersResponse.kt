/*
 * Top of the parsed orders response, nested as data, then orders, then a data list of Order.
 */
package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrdersResponse {
    @SerializedName("data")
    @Expose
    val data: OrdersData? = null
}
