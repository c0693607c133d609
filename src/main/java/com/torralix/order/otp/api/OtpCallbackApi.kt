/*
 * Callback-style contract for sending and checking OTPs in the payment, user-creation and
 * forgotten-password flows. Each method takes the raw values for one request and reports through
 * the given ResourceCallback instead of returning a Retrofit Call. Verify methods deliver typed
 * responses, and resend methods deliver an untyped value.
 */
package com.torralix.order.otp.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface OtpCallbackApi {
    fun resendForgotPassword(mobile: String?, callback: ResourceCallback<Any>)
    fun verifyUserCreation(userId: String?, otp: String?, callback: ResourceCallback<in AuthResponse>)
    fun resendUserCreation(userId: String?, mobile: String?, type: String?, callback: ResourceCallback<Any>)
    fun verifyForgotPassword(mobile: String?, otp: String?, callback: ResourceCallback<in AuthResponse>)
    fun verifyPayment(paymentProviderId: String?, txnId: String?, otp: String?, callback: ResourceCallback<in SupportResponse>)
    fun resendPayment(paymentProviderId: String?, txnId: String?, callback: ResourceCallback<Any>)
}
