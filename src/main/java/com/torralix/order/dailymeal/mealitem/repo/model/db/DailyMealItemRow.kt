/*
 * Room entity for one row of the dailymealitem table, keyed by itemId. The last three fields also
 * carry Gson names id, title and sub_title for JSON mapping.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * slotIndex and slotDate are the only mutable fields; the rest are fixed at construction.
 */
@Entity(tableName = "dailymealitem")
class DailyMealItemRow(
        @PrimaryKey val itemId: String,
        val itemImageUrl: String,
        val itemName: String,
        val description: String,
        val available: Boolean,
        val category: String?,
        val tag: String?,
        val note: String?,
        val price: Double,
        var slotIndex: Int,
        @Expose @SerializedName(value = "id") val slotId: String,
        @Expose @SerializedName(value = "title") var slotDate: String,
        @Expose @SerializedName(value = "sub_title") val slotTitle: String
)
