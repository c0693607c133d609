/*
 * Gson model of an order's payment mode and amount; amount is a nullable Double, so an absent
 * value stays null.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentAttributes {
    @SerializedName("payment_mode")
    @Expose
    val paymentMode: String? = null

    @SerializedName("amount")
    @Expose
    val amount: Double? = null
}
