/*
 * Gson wrapper whose single attributes object holds one FoodCounter, null when the key is absent.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounterEntry() {
    @SerializedName("attributes")
    @Expose
    val attributes: FoodCounter? = null
}
