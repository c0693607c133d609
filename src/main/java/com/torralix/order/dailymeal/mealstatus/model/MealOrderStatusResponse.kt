/*
 * Top-level status response; data defaults to null when the body lacks a "data" key.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealOrderStatusResponse(
        @Expose
        @SerializedName("data")
        val data: MealOrderStatusContainer? = null
)
