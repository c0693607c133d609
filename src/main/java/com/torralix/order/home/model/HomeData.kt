/*
 * Gson model of the home payload: banners, food counters and the has_more flag. Any field missing
 * from the JSON stays null.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeData {
    @Expose
    @SerializedName("banners")
    val banners: Banners? = null

    @Expose
    @SerializedName("food_counters")
    val foodCounters: FoodCounters? = null

    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean? = null
}
