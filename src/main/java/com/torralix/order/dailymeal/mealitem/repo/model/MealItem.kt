/*
 * Wraps one meal item as its "id" key plus a nested "attributes" object that carries the item's
 * details.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealItem(
    @Expose @SerializedName(value = "id")val id:String?,
    @Expose @SerializedName(value = "attributes")val attributes: MealItemAttributes?
)
