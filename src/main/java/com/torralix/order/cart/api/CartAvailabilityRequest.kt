/*
 * Gson request body for the item availability check that sends the food item ids under
 * "food_items".
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartAvailabilityRequest(@SerializedName("food_items") @Expose private val foodItems: List<String>? = null)
