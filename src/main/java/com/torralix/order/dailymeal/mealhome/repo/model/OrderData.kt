/*
 * Payload of an "UPCOMING_ORDERS" snippet: a date and title that head a list of Order entries.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderData(
    @Expose
    @SerializedName("date")
    val date: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("orders")
    val orders: ArrayList<Order>?
)
