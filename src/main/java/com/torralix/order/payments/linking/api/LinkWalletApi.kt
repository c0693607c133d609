/*
 * Declares the OTP request as a callback-based call that takes a payment provider id and reports
 * back a LinkWalletResponse.
 */
package com.torralix.order.payments.linking.api

import com.torralix.order.payments.linking.api.models.LinkWalletResponse
import com.zomato.commons.network.ResourceCallback

interface LinkWalletApi {

    fun requestPaymentOtp(paymentProviderId: String, callback: ResourceCallback<in LinkWalletResponse>)
}
