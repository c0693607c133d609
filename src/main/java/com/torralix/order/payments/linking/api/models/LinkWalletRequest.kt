/*
 * Request body for the OTP call; Gson writes the provider id as the payment_provider_id field.
 */
package com.torralix.order.payments.linking.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkWalletRequest(
        @SerializedName(value = "payment_provider_id")
        @Expose
        private val paymentProviderId: String?)
