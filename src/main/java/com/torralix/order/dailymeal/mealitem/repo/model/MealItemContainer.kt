/*
 * Holds one page of meal items: the "page" number and the "data" list of MealItem, both nullable.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealItemContainer(
    @Expose @SerializedName(value = "page")var page:Int?,
    @Expose @SerializedName(value = "data")var data:ArrayList<MealItem>?
)
