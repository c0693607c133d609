/*
 * Banner figures for a meal plan offer, all kept as strings. The key no_of_meals maps to
 * mealsTitle, no_of_days maps to days, and the amount is private.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OfferAttributes(
        @SerializedName("meal_validity")
        val mealValidity: String? = null,

        @Expose
        @SerializedName("no_of_meals")
        val mealsTitle: String? = null,


        @Expose
        @SerializedName("no_of_days")
        val days: String? = null,

        @Expose
        @SerializedName("amount")
        private val price: String? = null
)
