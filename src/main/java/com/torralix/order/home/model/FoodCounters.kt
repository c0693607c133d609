/*
 * Gson model wrapping the list of food counters found under the data key.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounters {
    @Expose
    @SerializedName("data")
    val counters: ArrayList<FoodCounter>? = null
}
