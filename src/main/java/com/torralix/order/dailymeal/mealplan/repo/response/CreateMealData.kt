/*
 * Holds the "data" object of the create-meal response as Gson fills it: a title, the slot options
 * to choose from and the slot rows. Equality and hashing cover all three nullable fields, so two
 * parsed payloads with the same contents compare and hash alike.
 */
package com.torralix.order.dailymeal.mealplan.repo.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow

class CreateMealData {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("slot_options")
    @Expose
    var slotOptions: List<SlotOptionModel>? = null

    @SerializedName("slots")
    @Expose
    var slots: List<DailyMealItemRow>? = null

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is CreateMealData -> title == other.title && slotOptions == other.slotOptions && slots == other.slots
        else -> false
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (slotOptions?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The slots field is printed under the label slotList, so log output does not match the
        // property name.
        return "CreateMealData(title=$title, slotOptions=$slotOptions, slotList=$slots)"
    }

}
