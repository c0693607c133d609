/*
 * Holds the mobile number typed into the form and, on request, asks the auth API for a
 * forgot-password OTP, reporting loading, success or error through the single result LiveData.
 */
package com.torralix.order.auth.forgotpassword

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.torralix.order.auth.api.model.AuthRepository
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class ForgotPasswordRepository(
    private val authHelper: AuthRepository
) {
    var mobileNumber: String? = null

    val result = MutableLiveData<Resource<Any>>()

    fun requestOtp() {
        // A null or empty number yields an error with no message, and the view model shows no
        // toast for it.
        if (TextUtils.isEmpty(mobileNumber)) {
            result.value = Resource.FACTORY.error()
            return
        }
        result.value = Resource.FACTORY.loading()
        authHelper.forgotPassword(mobileNumber, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                result.value = Resource.FACTORY.success(response)
            }

            override fun onError(e: Throwable?) {
                result.value = Resource.FACTORY.error(e?.message)
            }
        })
    }
}
