/*
 * Gson model of the validation payload, holding whether the transaction is allowed plus optional
 * content.
 */
package com.torralix.order.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartValidationData {
    @SerializedName("is_transaction_allowed")
    @Expose
    val isTransactionAllowed = false

    @SerializedName("content")
    @Expose
    val content: CartValidationContent? = null
}
