package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of meal_carts/create and meal_carts/update: the placed cart, its type (an OrderType value)
 * with the id that type uses, the payment step to take, and the order id a meal swap yields.
 */
data class DailyMealCartResponse(
        @Expose
        @SerializedName("type")
        val type: String? = null,

        @Expose
        @SerializedName("meal_plan_id")
        val mealPlanId: String? = null,

        @Expose
        @SerializedName("single_order_id")
        val singleOrderId: String? = null,

        @Expose
        @SerializedName("order_id")
        val orderId: String? = null,

        @Expose
        @SerializedName("payment_info")
        val paymentInfo: CreateOrderPaymentInfo? = null
)
