/*
 * Pairs a slot date with an item id for request bodies; it is a plain class, so it has no value
 * equality.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MealSlotItem (
    @Expose
    @SerializedName("slot_date")
    private val slotDate: String? = null,



    @Expose
    @SerializedName("item_id")
    private val itemId: String = "")
