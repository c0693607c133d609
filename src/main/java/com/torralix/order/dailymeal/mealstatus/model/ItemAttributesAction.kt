/*
 * Carries an item's action flags and warning text; each Boolean is nullable, so an absent key
 * stays null rather than false.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ItemAttributesAction(
        @Expose
        @SerializedName("warning")
        var warning: String?,
        @Expose
        @SerializedName("is_paid")
        var isPaid: Boolean?,
        @Expose
        @SerializedName("can_modify")
        var canModify: Boolean?
)
