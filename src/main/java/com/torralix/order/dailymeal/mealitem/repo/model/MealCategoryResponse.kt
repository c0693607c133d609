/*
 * Top-level category response: a nullable list of MealCategory under "categories", plus one
 * nullable MealCategoryHeader under "header".
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealCategoryResponse(
    @Expose @SerializedName(value = "categories")var categories:List<MealCategory>?,
    @Expose @SerializedName(value = "header")var header: MealCategoryHeader?
)
