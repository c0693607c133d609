package com.torralix.order.cart.api

import com.google.gson.annotations.SerializedName

/**
 * What carts/validate.json hands back for an order it already holds for this cart; every field may
 * be absent.
 */
class CartValidationContent {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("order_id")
    val orderId: String? = null

    @SerializedName("payment_id")
    val paymentId: String? = null

    @SerializedName("token")
    val token: String? = null
}
