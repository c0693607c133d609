/*
 * Holds the header of a meal item response, mapping "sub_title" to subTitle and "icon_url" to
 * iconUrl.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealItemHeader(
    @Expose @SerializedName(value = "title")var title:String?,
    @Expose @SerializedName(value = "sub_title")var subTitle:String?,
    @Expose @SerializedName(value = "icon_url")var iconUrl:String?
)
