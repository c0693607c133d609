/*
 * Runs the password-change network calls for one user and publishes their progress as Resource
 * values in two LiveData fields. requestOtp and changePassword each set a loading value first, and
 * then the api manager's callback sets success or error. A failed OTP request is retried once
 * through resendOtp with the mobile number, so otpResult gets an error only when both calls fail.
 */
package com.torralix.order.changepassword

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class ChangePasswordRepository(
    private val userId: String,
    private val mobileNumber: String,
    private val changePasswordApiManager: com.torralix.order.changepassword.api.ChangePasswordRepository
) {

    /**
     * These fields are written with setValue, so every callback must arrive on the main thread.
     */
    val otpResult = MutableLiveData<Resource<Any>>()
    val passwordResult = MutableLiveData<Resource<SupportResponse>>()

    fun requestOtp() {
        otpResult.value = Resource.loading()
        // Loading is set only once for the OTP flow, so the fallback call in onError reports its
        // result without a second loading value.
        changePasswordApiManager.resetWithOtp(userId, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                otpResult.value = Resource.success(response)
            }

            override fun onError(error: Throwable?) {
                // Fall back to sending the OTP to the mobile number
                sendOtpToMobile()
            }
        })
    }

    private fun sendOtpToMobile() {
        changePasswordApiManager.resendOtp(userId, mobileNumber, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                otpResult.value = Resource.success(response)
            }

            override fun onError(error: Throwable?) {
                // The message is null when error is null or carries no message.
                otpResult.value =
                    Resource.error(error?.message)
            }
        })
    }

    fun changePassword(
        type: String,
        otp: String?,
        password: String,
        currentpassword: String?
    ) {
        passwordResult.value = Resource.loading()
        // The type comes from the step's value, and only one of otp and currentpassword is
        // expected to be non-null. The last argument marks this as a password body, where the view
        // model's PIN bodies use "pin".
        changePasswordApiManager.setPassword(userId, PasswordRequestBody(type, otp, password, currentpassword, "password"), object :
            ResourceCallback<SupportResponse> {
            override fun onSuccess(response: SupportResponse) {
                passwordResult.value =
                    Resource.success(response)
            }

            override fun onError(error: Throwable?) {
                passwordResult.value =
                    Resource.error(error?.message)
            }
        })
    }
}
