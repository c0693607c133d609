/*
 * Implements the PIN repository by building a Retrofit call from SetPinService for each request
 * and enqueuing it, so each method returns at once and the outcome comes back asynchronously. Each
 * private callback class adapts the ApiCallback success/failure pair onto the caller's
 * ResourceCallback, passing results and throwables through unchanged.
 */
package com.torralix.order.pin.api

import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.network.ApiCallback
import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class PinRepositoryImpl(private val setPinService: SetPinService) : PinRepository {
    override fun setPin(userId: String, body: PasswordRequestBody, callback: ResourceCallback<in SupportResponse>) {
        setPinService.setPin(userId, body).enqueue(SetPinCallback(callback))
    }

    override fun sendOtp(userId: String, callback: ResourceCallback<Any>) {
        setPinService.sendPinOtp(userId).enqueue(SendOtpCallback(callback))
    }

    override fun resendOtp(userId: String, mobile: String, callback: ResourceCallback<Any>) {
       // The OTP type is fixed to the change-PIN flow here, matching the type query parameter that
       // sendPinOtp uses for the first request.
       setPinService.resendOtp(userId, OtpRequest(mobile, type = "change_pin")).enqueue(ResendOtpCallback(callback))
    }

    private class ResendOtpCallback(private val callback: ResourceCallback<Any>) : ApiCallback<Any>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(t: Any) {
            callback.onSuccess(t)
        }
    }

    private class SendOtpCallback(private val callback: ResourceCallback<Any>) : ApiCallback<Any>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(t: Any) {
            callback.onSuccess(t)
        }
    }

    /**
     * Accepts a ResourceCallback of any supertype of SupportResponse, so a caller typed to a
     * broader result can still receive the response.
     */
    private class SetPinCallback(private val callback: ResourceCallback<in SupportResponse>) : ApiCallback<SupportResponse>() {
        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }
    }
}
