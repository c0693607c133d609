/*
 * Holds the cart id and attributes under data; id is private, so Kotlin callers can reach only
 * attributes.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateCartResponseContainer(

        @Expose
        @SerializedName("id")
        private val id: String? = null,

        @Expose
        @SerializedName("attributes")
        val attributes: CreateCartResponseAttributes? = null
)
