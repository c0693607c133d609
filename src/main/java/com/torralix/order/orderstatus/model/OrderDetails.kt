/*
 * Gson model of an order's attribute block inside OrderStatusResponse, covering payment, pickup
 * token, timing, location, available actions, taxes, rating state and food counters. Every field
 * is nullable and starts as null, so readers must cope with any key the server leaves out.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.user.model.RatingDetails

class OrderDetails {
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null

    @SerializedName("amount")
    @Expose
    val amount: Double? = null

    @SerializedName("payment_mode_image_url")
    @Expose
    val paymentModeImageUrl: String? = null

    @SerializedName("token")
    @Expose
    val token: String? = null

    /**
     * Date and time arrive as two separate strings, with no parsing here.
     */
    @SerializedName("date")
    @Expose
    val date: String? = null

    @SerializedName("time")
    @Expose
    val time: String? = null

    @SerializedName("location")
    @Expose
    val location: OrderLocation? = null

    @SerializedName("available_action_details")
    @Expose
    val availableActionDetails: AvailableActions? = null

    /**
     * Taxes arrive as a list of TaxItem amounts, not as a single number.
     */
    @SerializedName("total_tax")
    @Expose
    val totalTax: List<TaxItem>? = null

    @SerializedName("rating")
    @Expose
    val rating: Int? = null

    @SerializedName("display_rating_popup")
    @Expose
    val displayRatingPopup: Boolean? = null

    @SerializedName("rating_details")
    @Expose
    val ratingDetails: RatingDetails? = null

    @SerializedName("food_counters")
    @Expose
    val foodCounters: FoodCounterList? = null
}
