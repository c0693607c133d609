/*
 * Gson-serialized body shared by both recharge endpoints, carrying amount, payment_provider_id and
 * payment_id; payment_id is null unless the caller supplies it.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeRequestBody(@Expose @SerializedName("amount") private val amount: Double?,
    @Expose @SerializedName("payment_provider_id") private val paymentProviderId: String?,
    @Expose @SerializedName("payment_id") private val paymentId: String? = null) {
}
