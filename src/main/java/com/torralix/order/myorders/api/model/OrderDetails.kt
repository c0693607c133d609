package com.torralix.order.myorders.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One order of the my-orders list as the list shows it; every field stays null when the JSON omits it.
 */
class OrderDetails {
    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("eta")
    @Expose
    val eta: String? = null

    @SerializedName("delivery_location")
    @Expose
    val deliveryLocation: DeliveryLocation? = null

    @SerializedName("restaurant_name")
    @Expose
    val restaurantName: String? = null

    @SerializedName("ordered_on")
    @Expose
    val orderedOn: String? = null

    @SerializedName("amount")
    @Expose
    val amount: Double? = null

    @SerializedName("payment_label")
    @Expose
    val paymentLabel: String? = null

    @SerializedName("badge_count")
    @Expose
    val badgeCount: Int? = null
}
