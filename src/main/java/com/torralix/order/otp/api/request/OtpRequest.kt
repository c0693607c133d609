/*
 * Request body shared by all OTP endpoints. Each call sets only its own flow's fields and leaves
 * the others null, and Gson writes each field under the JSON key shown.
 */
package com.torralix.order.otp.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtpRequest(
    @Expose @SerializedName("mobile") private val mobile: String? = null,
    @Expose @SerializedName("otp") private val otp: String? = null,
    @Expose @SerializedName("type") private val type: String? = null,
    @Expose @SerializedName("payment_provider_id") private val paymentProviderId: String? = null,
    @Expose @SerializedName("txnid") private val txnId: String? = null
)
