/*
 * Gson body entry for a food item in CreateOrderRequest: its id, quantity and a suggestion string,
 * none of which can be null when it is built from Kotlin.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UnavailableItem(@SerializedName("id") @Expose private val id: String,
                      @SerializedName("quantity") @Expose private val quantity: Int,
                      @SerializedName("suggestion") @Expose private val suggestion: String)
