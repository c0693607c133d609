/*
 * Sends a PIN-setting flow to the API and reports each step through two LiveData streams that
 * SetPinViewModel observes: pinStatus for sending the OTP and passwordStatus for saving the PIN.
 * fetchPinInitial marks pinStatus as loading and asks for an OTP by user id. If that fails, it
 * falls back to fetchPinStatus, the only path that posts an error to pinStatus. setPin follows the
 * same loading, then success or error, pattern on passwordStatus. All writes use .value, which
 * LiveData accepts only on the main thread.
 */
package com.torralix.order.pin

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class PinRepository(val userPreferences: UserPreferences, private val pinApiManager: com.torralix.order.pin.api.PinRepository) {
    /**
     * SetPinViewModel.submitPin reads this value and ignores taps while it is LOADING, so it also
     * guards against duplicate OTP requests.
     */
    val pinStatus: MutableLiveData<Resource<Any>> = MutableLiveData()
    val passwordStatus: MutableLiveData<Resource<SupportResponse>> = MutableLiveData()

    fun fetchPinInitial() {
        pinStatus.value = Resource.loading()
        pinApiManager.sendOtp(userPreferences.userId, object : ResourceCallback<Any> {
            override fun onSuccess(`object`: Any) {
                pinStatus.value = Resource.success(`object` ?: null)
            }

            override fun onError(error: Throwable?) {
                // Retry with the request that also carries the phone number
                fetchPinStatus()
            }
        })
    }

    /**
     * This is the second attempt after sendOtp fails. The LOADING state set by fetchPinInitial
     * stays until this callback runs, so observers see one loading phase across both requests.
     */
    private fun fetchPinStatus() {
        pinApiManager.resendOtp(userPreferences.userId, userPreferences.phoneNumber, object : ResourceCallback<Any> {
            override fun onSuccess(`object`: Any) {
                pinStatus.value = Resource.success(`object` ?: null)
            }

            override fun onError(error: Throwable?) {
                pinStatus.value = Resource.error(error?.message)
            }
        })
    }

    /**
     * The body is built by SetPinViewModel.handleOtpResult from the verified OTP and the chosen
     * pin.
     */
    fun setPin(setPasswordRequestBody: PasswordRequestBody) {
        passwordStatus.value = Resource.loading()
        pinApiManager.setPin(userPreferences.userId, setPasswordRequestBody, object : ResourceCallback<SupportResponse> {
            override fun onSuccess(`object`: SupportResponse) {
                passwordStatus.value = Resource.success(`object` ?: null)
            }

            override fun onError(error: Throwable?) {
                passwordStatus.value = Resource.error(error?.message)
            }
        })
    }
}
