/*
 * Holds a category-list header parsed from JSON; "sub_title" maps to subTitle, and each absent key
 * leaves its field null.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealCategoryHeader(
    @Expose @SerializedName(value = "title")var title:String?,
    @Expose @SerializedName(value = "sub_title")var subTitle:String?,
    @Expose @SerializedName(value = "icon")var icon:String?,
)
