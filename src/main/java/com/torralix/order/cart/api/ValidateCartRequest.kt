/*
 * Gson body for cart validation that sends the payment provider id and the cart's items as id and
 * quantity pairs.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateCartRequest(@SerializedName("payment_provider_id") @Expose private val paymentProviderId: String, @SerializedName("food_items") @Expose private val foodItems: List<CartItemRequest>)
