/*
 * Gson model of the payment details for a created order. The amount is parsed twice, as
 * amount_in_paise and as amount, and both are nullable doubles. Only the paise value is public, so
 * callers read amountInPaise.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateOrderPaymentInfo(
        @Expose
        @SerializedName("transaction_order_id")
        val transactionOrderId: String? = null,


        @Expose
        @SerializedName("amount_in_paise")
        val amountInPaise: Double? = null,

        @Expose
        @SerializedName("payment_mode")
        val paymentMode: String? = null,

        @Expose
        @SerializedName("amount")
        private val amount: Double? = null,

        @Expose
        @SerializedName("payment_url")
        val paymentUrl: String? = null

)
