/*
 * Wraps one status record, with the JSON "id" read into the property data, beside the attributes
 * object.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealOrderStatusContainer(
        @Expose
        @SerializedName("id")
        var data: String?,
        @Expose
        @SerializedName("attributes")
        var attributes: MealOrderStatusAttributes?
)
