/*
 * Request body for placing a scheduled order. It combines the order id, payment token, amount and
 * provider with the chosen drop point and time slot.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are private, so only Gson reads them. Items is the single parameter without a
 * default, so every call must pass a list of MealSlotItem, which may be empty.
 */
data class PlaceMealRequestBody(

        @Expose
        @SerializedName("scheduled_order_id")
        private val orderId: String? = null,


        @Expose
        @SerializedName("token")
        private val token: String? = null,


        @Expose
        @SerializedName("amount")
        private val amount: Double? = null,


        @Expose
        @SerializedName("payment_provider_id")
        private val paymentProviderId: String? = null,


        @Expose
        @SerializedName("drop_point_id")
        private val locationId: String? = null,


        @Expose
        @SerializedName("time_slot_id")
        private val timeSlotId: String? = null,


        @Expose
        @SerializedName("items")
        private val food_items: List<MealSlotItem>
)
