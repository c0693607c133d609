package com.torralix.order.orderstatus.model

import com.google.gson.annotations.SerializedName

/**
 * One cafe's part of an order: its name, the status the server shows for it, and the items ordered
 * there.
 */
class FoodCounter {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("detail")
    val detail: String? = null

    @SerializedName("note")
    val note: String? = null

    @SerializedName("order_items")
    val orderItems: OrderItemList? = null
}
