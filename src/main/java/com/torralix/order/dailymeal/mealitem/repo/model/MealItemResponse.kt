/*
 * Top-level meal item response: a MealItemHeader, a plain title string, and the paged
 * MealItemContainer read from the "items" key.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealItemResponse(
    @Expose @SerializedName(value = "header")var header: MealItemHeader?,
    @Expose @SerializedName(value = "title")var title:String?,
    @Expose @SerializedName(value = "items")var items: MealItemContainer?
)
