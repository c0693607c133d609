/*
 * Describes one meal entry in the order_details list, mapping JSON keys to Kotlin names such as id
 * to orderId and state to orderStatus.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealPlanOrder(@Expose @SerializedName("id") val orderId: String?,
                         @Expose @SerializedName("date") val date: String?,
                         @Expose @SerializedName("title") val title: String?,
                         @Expose @SerializedName("is_veg_item") val isVegItem: Boolean,
                         @Expose @SerializedName("description") val description: String?,
                         @Expose @SerializedName("image_url") val imageUrl: String?,
                         @Expose @SerializedName("vendor_name") val vendorName: String?,
                         @Expose @SerializedName("is_disabled") val isDisabled: Boolean,
                         @Expose @SerializedName("state") val orderStatus: String?)
