/*
 * Gson body for updateOrder that carries only the payment id under "payment_id".
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateOrderRequest(@SerializedName("payment_id") @Expose private val paymentId: String?)
