/*
 * Gson level holding the orders object found inside the response's data field.
 */
package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrdersData {
    @SerializedName("orders")
    @Expose
    val orders: OrderList? = null
}
