/*
 * Groups the cart's price breakdown and its banner offer; the Kotlin names differ from the JSON
 * keys price_details and banner_details.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateCartResponseAttributes(

        @Expose
        @SerializedName("price_details")
        val priceAttributes: PriceAttributes? = null,


        @Expose
        @SerializedName("banner_details")
        val offerAttributes: OfferAttributes? = null
)
