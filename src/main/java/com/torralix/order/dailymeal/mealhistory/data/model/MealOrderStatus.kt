/*
 * Gson model for an order's status details: status image URL and title, main title, token number
 * and nested delivery info. All are nullable read-only vals.
 */
package com.torralix.order.dailymeal.mealhistory.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealOrderStatus(
    @Expose
    @SerializedName("status_image_url")
    val statusImageUrl: String?,
    @Expose
    @SerializedName("status_title")
    val statusTitle: String?,
    @Expose
    @SerializedName("main_title")
    val mainTitle: String?,
    @Expose
    @SerializedName("token_no")
    val tokenNo: String?,
    @Expose
    @SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo?
)
