/*
 * Holds one meal category parsed from JSON; the key "id" fills categoryId and "title" fills
 * categoryName.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealCategory(
    @Expose @SerializedName(value = "id")var categoryId:String?,
    @Expose @SerializedName(value = "title")var categoryName:String?,
)
