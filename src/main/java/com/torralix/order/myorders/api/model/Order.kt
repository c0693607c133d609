/*
 * Gson model of one order: its id plus an attributes object parsed as OrderDetails.
 */
package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Order {
    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("attributes")
    @Expose
    val attributes: OrderDetails? = null
}
