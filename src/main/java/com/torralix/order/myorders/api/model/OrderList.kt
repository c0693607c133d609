/*
 * Gson wrapper whose data array holds the orders, or null when absent.
 */
package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderList {
    @SerializedName("data")
    @Expose
    val data: List<Order>? = null
}
