/*
 * Request body for updating an order with a payment id and its transaction order id, which is sent
 * under the same key used in CreateOrderPaymentInfo.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateOrderRequestBody(
        @Expose
        @SerializedName("transaction_order_id")
        private val transactionOrderId: String? = null,

        @Expose
        @SerializedName("payment_id")
        private val paymentId: String? = null

)
