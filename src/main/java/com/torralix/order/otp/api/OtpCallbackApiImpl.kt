/*
 * Implements OtpCallbackApi on top of the Retrofit OTPService. Each method packs its arguments
 * into an OtpRequest holding only the fields that flow needs, enqueues the matching call and
 * forwards the outcome to the caller's ResourceCallback. The payment methods go through the app's
 * ApiCallback, which splits results into onSuccess and onFailure. The other methods use a plain
 * Retrofit Callback and decide success themselves, so each of them handles error statuses
 * differently.
 */
package com.torralix.order.otp.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.network.ApiCallback
import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpCallbackApiImpl(retrofitService: OTPService): OtpCallbackApi {
    private val otpService = retrofitService

    /**
     * The request carries only the provider and transaction ids. ApiCallback decides what counts
     * as success, and its response object is passed through unchanged.
     */
    override fun resendPayment(paymentProviderId: String?, txnId: String?, callback: ResourceCallback<Any>) {
        val request = OtpRequest(paymentProviderId = paymentProviderId, txnId = txnId)
        otpService.resendPaymentOtp(request).enqueue(object : ApiCallback<Any>() {
            override fun onSuccess(response: Any) {
                callback.onSuccess(response)
            }

            override fun onFailure(e1: Throwable?) {
                callback.onError(e1)
            }
        })
    }

    override fun verifyPayment(paymentProviderId: String?, txnId: String?, otp: String?, callback: ResourceCallback<in SupportResponse>) {
        val request = OtpRequest(otp = otp, txnId = txnId, paymentProviderId = paymentProviderId)
        otpService.verifyPaymentOtp(request).enqueue(object: ApiCallback<SupportResponse>() {
            override fun onSuccess(response: SupportResponse) {
                callback.onSuccess(response)
            }

            override fun onFailure(e1: Throwable?) {
                callback.onError(e1)
            }

        })
    }

    override fun resendForgotPassword(mobile: String?, callback: ResourceCallback<Any>) {
        val request = OtpRequest(mobile = mobile)

        otpService.resendForgotPasswordOtp(request).enqueue(object: Callback<Any> {
            // Retrofit calls onResponse for every HTTP response, error statuses included, so any
            // reply from the server reaches the caller as onSuccess with a new empty Any. The body
            // is never read, and only a transport failure reaches onError.
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onSuccess(Any())
            }

            override fun onFailure(call: Call<Any>, e: Throwable?) {
                callback.onError(e)
            }
        })
    }

    override fun verifyForgotPassword(mobile: String?, otp: String?, callback: ResourceCallback<in AuthResponse>) {
        val request = OtpRequest(mobile = mobile, otp = otp)

        otpService.verifyForgotPasswordOtp(request).enqueue(object: Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                // Success needs both a 2xx status and a parsed body. A 4xx or 5xx, or an empty
                // body, is routed to onFailure with a null Throwable, so the caller's onError
                // receives null rather than an exception.
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    onFailure(call, null)
                }
            }

            override fun onFailure(call: Call<AuthResponse>, e: Throwable?) {
                callback.onError(e)
            }
        })
    }

    /**
     * userId goes into the URL path, while mobile and type travel in the body.
     */
    override fun resendUserCreation(userId: String?, mobile: String?, type: String?, callback: ResourceCallback<Any>) {
        val request = OtpRequest(mobile = mobile, type = type)

        otpService.resendUserCreationOtp(userId, request).enqueue(object: Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // As in resendForgotPassword, every HTTP response is reported as success, whatever
                // its status.
                callback.onSuccess(Any())
            }

            override fun onFailure(call: Call<Any>, e: Throwable?) {
                callback.onError(e)
            }

        })
    }

    override fun verifyUserCreation(userId: String?, otp: String?, callback: ResourceCallback<in AuthResponse>) {
        val request = OtpRequest(otp = otp)
        otpService.verifyUserCreationOtp(userId, request).enqueue(object: Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                // Retrofit leaves body() null for non-2xx responses, so this one null check sends
                // both error statuses and empty bodies to onError with null.
                response.body()?.let {
                    callback.onSuccess(it)
                } ?: onFailure(call, null)
            }

            override fun onFailure(call: Call<AuthResponse>, e: Throwable?) {
                callback.onError(e)
            }
        })
    }

}
