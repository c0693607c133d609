/*
 * Gson model for a meal history page; the store treats a null or empty data list as the end of
 * paging.
 */
package com.torralix.order.dailymeal.mealhistory.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealHistoryResponse(
    @Expose
    @SerializedName("data")
    var data: List<HistorySlotItemContainerData>?
)
