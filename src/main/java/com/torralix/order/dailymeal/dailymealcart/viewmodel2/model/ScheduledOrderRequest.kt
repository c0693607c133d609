/*
 * Request body for creating a cart: the scheduled order id plus the items, which are a required
 * list of MealSlotItem.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScheduledOrderRequest(

        @Expose
        @SerializedName("scheduled_order_id")
        private val scheduledOrderId: String? = null,


        @Expose
        @SerializedName("items")
        private val food_items: List<MealSlotItem>)
