/*
 * Gson model splitting search results into matched food items and matched food counters, each null
 * when absent.
 */
package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.home.model.FoodCounters

class SearchResults {

    @Expose
    @SerializedName("food_items")
    val foodItems: SearchData? = null

    @Expose
    @SerializedName("food_counters")
    val foodCounters: FoodCounters? = null
}
