/*
 * Gson body for creating an order. It sends the payment provider id, a token, the food items with
 * their quantity and suggestion, and an optional raw JSON object under "auth".
 */
package com.torralix.order.cart.api

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateOrderRequest(@SerializedName("payment_provider_id") @Expose private val paymentProviderId: String,
                         @SerializedName("token") @Expose private val token: String,
                         @SerializedName("food_items") @Expose private val foodItems: List<UnavailableItem>,
                         @SerializedName("auth") @Expose private val auth: JsonObject?)
