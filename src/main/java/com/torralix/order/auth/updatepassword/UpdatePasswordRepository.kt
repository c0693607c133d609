/*
 * Holds the typed passwords and sends the update request. submit first sets loading on result. It
 * then calls updatePassword with the mobile number, OTP and password. The callback sets either
 * success with the response or error with the exception's message.
 */
package com.torralix.order.auth.updatepassword

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.auth.api.model.AuthRepository
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.auth.api.model.UpdatePasswordRequest
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class UpdatePasswordRepository(private val authHelper: AuthRepository,
                               private val mobile: String,
                               private val otp: String) {

    var password: String? = null
    var confirmPassword: String? = null

    val result: MutableLiveData<Resource<AuthResponse>> = MutableLiveData()

    fun submit() {
        // Loading is set before the call, so observers show progress until a callback replaces it.
        result.value = Resource.FACTORY.loading()
        authHelper.updatePassword(
            UpdatePasswordRequest(mobile, otp, password),
            object : ResourceCallback<AuthResponse> {
                override fun onSuccess(response: AuthResponse) {
                    result.value = Resource.FACTORY.success(response)
                }

                override fun onError(e: Throwable?) {
                    // A null throwable gives a null message.
                    result.value = Resource.FACTORY.error(e?.message)
                }
            })
    }
}
