/*
 * Gson model for a meal's delivery details: time slot, date and drop point, each a nullable string
 * read from a snake_case JSON key.
 */
package com.torralix.order.dailymeal.mealhistory.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryInfo(
    @Expose
    @SerializedName("time_slot")
    var timeSlot: String?,
    @Expose
    @SerializedName("date")
    var date: String?,
    @Expose
    @SerializedName("drop_point")
    var dropPoint: String?
)
