/*
 * Gson model for one meal history entry: the JSON id becomes mealOrderId, and the entry's details
 * sit in attributes.
 */
package com.torralix.order.dailymeal.mealhistory.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistorySlotItemContainerData(
    @Expose
    @SerializedName("id")
    var mealOrderId: String?,
    @Expose
    @SerializedName("attributes")
    var attributes: SlotItemContainerDataAttribute?
)
