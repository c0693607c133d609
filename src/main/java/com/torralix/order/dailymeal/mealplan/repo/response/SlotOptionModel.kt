/*
 * Gson model for one selectable slot option: its title and an integer read from the JSON key
 * "slots". Equality and hashing cover both fields.
 */
package com.torralix.order.dailymeal.mealplan.repo.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SlotOptionModel {

    @SerializedName("title")
    @Expose
    var title: String? = null

    /**
     * The Kotlin name differs from the JSON key: Gson maps "slots" into slotValue, which stays
     * null when the key is absent.
     */
    @SerializedName("slots")
    @Expose
    var slotValue: Int? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is SlotOptionModel -> title == other.title && slotValue == other.slotValue
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (slotValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlotOptionModel(slotTitle=$title, slotValue=$slotValue)"
    }


}
