/*
 * Implements the change-password repository by enqueuing each service call asynchronously and
 * relaying its outcome to the caller's ResourceCallback. A parsed body goes to onSuccess. Network
 * failures and error responses that ApiCallback turns into a Throwable, or into null, go to
 * onError. A 401 response reaches neither callback, because ApiCallback handles it by logging out.
 * No state is kept beyond the injected service.
 */
package com.torralix.order.changepassword.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class ChangePasswordRepositoryImpl(private val service: ChangePasswordService) : ChangePasswordRepository {
    override fun setPassword(userId: String, body: PasswordRequestBody, callback: ResourceCallback<SupportResponse>) {
        service.setPassword(userId, body).enqueue(object : ApiCallback<SupportResponse>() {
            override fun onSuccess(response: SupportResponse) {
                callback.onSuccess(response)
            }

            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
        })
    }

    override fun resetWithOtp(userId: String, callback: ResourceCallback<Any>) {
        service.resetWithOtp(userId).enqueue(object : ApiCallback<Any>() {
            override fun onSuccess(response: Any) {
                callback.onSuccess(response)
            }

            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
        })
    }

    override fun resendOtp(userId: String, mobileNumber: String, callback: ResourceCallback<Any>) {
        // The OTP request always carries type "change_password", the same value the resetWithOtp
        // endpoint fixes in its query string.
        service.resendOtp(userId, OtpRequest(mobileNumber, type = "change_password"))
                .enqueue(object : ApiCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        callback.onSuccess(response)
                    }

                    override fun onFailure(e: Throwable?) {
                        callback.onError(e)
                    }
                })
    }
}
