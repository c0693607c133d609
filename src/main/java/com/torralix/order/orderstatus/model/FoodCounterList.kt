/*
 * Gson wrapper for the food counter entries under the data key; null when absent.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounterList() {
    @SerializedName("data")
    @Expose
    val data: List<FoodCounterEntry>? = null
}
