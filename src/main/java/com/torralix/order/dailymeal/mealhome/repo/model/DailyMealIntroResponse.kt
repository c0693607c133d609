/*
 * Top of the intro response: "data" holds the container whose attributes carry the snippet list.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DailyMealIntroResponse(
    @Expose
    @SerializedName("data")
    val data: DailyMealIntroResponseContainer?
) {
}
