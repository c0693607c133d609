/*
 * Plan details nested under a meal plan's "attributes" key: whether renewal is offered, how many
 * meals were subscribed and consumed, the renew link URL, and a title and icon.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealPlanAttributes(
    @Expose
    @SerializedName("renew_available")
    val isRenewAvailable: Boolean,
    @Expose
    @SerializedName("meals_subscribed")
    val mealsSubscribed: Int?,
    @Expose
    @SerializedName("meals_consumed")
    val mealsConsumed: Int?,
    @Expose
    @SerializedName("renew_link_url")
    val deepLinkUrl: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("icon_url")
    val iconUrl: String?
)
