/*
 * Top level of the status response; the payload is reached through data, then attributes.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealPlanStatusResponse(@Expose
                             @SerializedName("data")
                             val data: MealPlanStatusResponseData?)
