/*
 * Describes a price adjustment on a meal item; "adjustment_type" maps to adjustmentType, and the
 * amount is kept as a String.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealItemAttributesAdjustment(
    @Expose @SerializedName(value = "title")var title:String?,
    @Expose @SerializedName(value = "adjustment_type")var adjustmentType:String?,
    @Expose @SerializedName(value = "amount")var amount:String?
)
