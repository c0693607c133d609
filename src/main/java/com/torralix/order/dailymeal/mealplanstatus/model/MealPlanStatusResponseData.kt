/*
 * Middle layer of the status response, wrapping attributes; it is nullable, so readers check it
 * before reaching header or orders.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealPlanStatusResponseData(@Expose
                                      @SerializedName("attributes")
                                      val attributes: MealPlanStatusAttribute?)
