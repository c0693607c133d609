/*
 * Cart price breakdown. Item total, taxes, discount, grand total and current meal arrive as
 * strings, while grand_total_amt is parsed as a Double, so only grandTotalAmt can be used
 * numerically without parsing.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PriceAttributes(
        @Expose
        @SerializedName("item_total")
        val itemTotal: String? = null,


        @Expose
        @SerializedName("taxes")
        val taxes: String? = null,


        @Expose
        @SerializedName("discount")
        val discount: String? = null,

        @Expose
        @SerializedName("grand_total")
        val grandTotal: String? = null,


        @Expose
        @SerializedName("current_meal")
        val currentMeal: String? = null,


        @Expose
        @SerializedName("grand_total_amt")
        val grandTotalAmt: Double? = null

)
