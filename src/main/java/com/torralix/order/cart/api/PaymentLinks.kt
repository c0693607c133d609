/*
 * Gson model holding a single link string read from the "all" key.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentLinks {
    @SerializedName("all")
    @Expose
    val all: String? = null
}
