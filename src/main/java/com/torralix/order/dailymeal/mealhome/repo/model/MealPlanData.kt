/*
 * Payload of a "MEAL_PLAN" or "ORDER_LUNCH" snippet: card texts, an icon URL, a deep link and
 * nested plan attributes.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "link" key here is a plain string, unlike the intro card, where "link" is a LinkText object.
 */
data class MealPlanData(
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("sub_title")
    val subTitle: String?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("icon_url")
    val iconUrl: String?,
    @Expose
    @SerializedName("link")
    val deepLinkUrl: String?,
    @Expose
    @SerializedName("attributes")
    val mealPlanAttributes: MealPlanAttributes?,
)
