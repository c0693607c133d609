/*
 * Gson envelope for the create cart reply; data stays null when the key is absent.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateCartResponse (

    @Expose
    @SerializedName("data")
    val data: CreateCartResponseContainer? = null
)
