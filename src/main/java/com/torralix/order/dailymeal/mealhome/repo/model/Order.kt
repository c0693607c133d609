/*
 * One order row inside OrderData: item image, title and description, veg flag, vendor, time slot,
 * date, status, and a deep link to the order's detail screen.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Date, time slot and status are kept as raw strings, and this model does not parse them.
 */
data class Order(
    @Expose
    @SerializedName("id")
    val orderId: String?,
    @Expose
    @SerializedName("image_url")
    val imageUrl: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("is_veg_item")
    val isVegItem: Boolean?,
    @Expose
    @SerializedName("vendor_name")
    val vendorName: String?,
    @Expose
    @SerializedName("time_slot")
    val timeSlot: String?,
    @Expose
    @SerializedName("date")
    val date: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("order_detail_link")
    val deepLinkUrl: String?
)
