/*
 * Gson model for a meal history entry's attributes: order status details, title, description, item
 * price and vendor name, all nullable, plus a non-nullable isVegItem flag read from the
 * is_veg_item key.
 */
package com.torralix.order.dailymeal.mealhistory.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotItemContainerDataAttribute(
    @Expose
    @SerializedName("order_status_details")
    var mealOrderStatusInfo: MealOrderStatus?,
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("description")
    var description: String?,
    @Expose
    @SerializedName("is_veg_item")
    var isVegItem: Boolean,
    @Expose
    @SerializedName("item_price")
    var itemPrice: String?,
    @Expose
    @SerializedName("vendor_name")
    var vendorName: String?
)
