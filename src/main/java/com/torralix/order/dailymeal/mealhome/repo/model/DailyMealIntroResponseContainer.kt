/*
 * Middle layer of the intro response, whose "attributes" object carries the snippet list.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DailyMealIntroResponseContainer(
    @Expose
    @SerializedName("attributes")
    val attributes: DailyMealIntroResponseContainerAttribute?
) {
}
