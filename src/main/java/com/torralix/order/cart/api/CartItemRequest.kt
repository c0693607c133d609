/*
 * Gson body entry that pairs an item "id" with its "quantity"; ValidateCartRequest sends a list of
 * these.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartItemRequest(@SerializedName("id") @Expose private val id: String, @SerializedName("quantity") @Expose private val quantity: Int)
