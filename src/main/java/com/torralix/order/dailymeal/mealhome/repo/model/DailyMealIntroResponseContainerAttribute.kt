/*
 * Holds the "data" array of snippets, each parsed by SnippetJsonDeserializer according to its
 * type.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DailyMealIntroResponseContainerAttribute(
    @Expose
    @SerializedName("data")
    val data: ArrayList<MealSnippet>?
) {
}
