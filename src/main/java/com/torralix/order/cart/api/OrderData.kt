/*
 * Gson model of a created order: "order_id" and "id", payment links, payment attributes and a
 * coupon code, each left null when missing from the JSON.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData {
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("payment_links")
    @Expose
    val paymentLinks: PaymentLinks? = null

    @SerializedName("attributes")
    @Expose
    val attributes: PaymentAttributes? = null

    @SerializedName("coupon_code")
    @Expose
    val couponCode: String? = null
}
