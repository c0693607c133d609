/*
 * Describes one ordered item as Gson reads it: its text fields, price, veg flag and a nested
 * action block.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Price stays a String as sent, and any JSON key that is absent leaves its field null.
 */
data class ItemAttributes(
        @Expose
        @SerializedName("title")
        var title: String?,
        @Expose
        @SerializedName("description")
        var description: String?,
        @Expose
        @SerializedName("sub_title")
        var subTitle: String?,
        @Expose
        @SerializedName("price")
        var itemPrice: String?,
        @Expose
        @SerializedName("is_veg_item")
        var isVegItem: Boolean?,
        @Expose
        @SerializedName("actions")
        var action: ItemAttributesAction?
)
