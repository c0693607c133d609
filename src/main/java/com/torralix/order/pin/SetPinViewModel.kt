/*
 * Holds PIN-entry state and drives a two-step flow. First, submitPin checks the pin and asks the
 * repository to send an OTP. When pinStatus succeeds, the stored phone number goes out as
 * successMessage, which the fragment uses to open OTP verification. Next, handleOtpResult passes
 * the OTP and the pin to repository.setPin. When passwordStatus succeeds, the pin is marked as set
 * and finishEvent fires. Both repository streams are observed with observeForever, since there is
 * no lifecycle owner here.
 */
package com.torralix.order.pin

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.R
import com.torralix.order.changepassword.api.PasswordRequestBody
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.PinValidator
import com.zomato.commons.network.Resource

/**
 * Implements Observer so that this same instance can be registered on pinStatus and removed again
 * in onCleared.
 */
class SetPinViewModel(private val repository: PinRepository) : ViewModel(), Observer<Resource<Any>> {
    override fun onChanged(value: Resource<Any>?) {
        handleResource(value)
    }

    val isPinValid: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val pinError: MutableLiveData<String?> = MutableLiveData()
    val pinValue: MutableLiveData<String?> = MutableLiveData()

    val errorMessage: SingleLiveEvent<String?> = SingleLiveEvent()
    val successMessage: SingleLiveEvent<String?> = SingleLiveEvent()
    val finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    init {
        repository.pinStatus.observeForever(this)
        // A SUCCESS here means the PIN was saved. The server's message goes through errorMessage,
        // which the fragment shows as a toast, and isPinSet is stored before the screen closes.
        repository.passwordStatus.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.LOADING -> isLoading.value = true
                Resource.Status.ERROR -> {
                    errorMessage.value = it.message
                    isLoading.value = false
                }
                Resource.Status.SUCCESS -> {
                    isLoading.value = false
                    errorMessage.value = it.data?.data?.message
                    repository.userPreferences.isPinSet = true
                    finishEvent.call()

                }
            }
        }
        // Starting values, so bound observers read false instead of null before any input or
        // request.
        isPinValid.value = false
        isLoading.value = false
    }

    /**
     * Handles pinStatus updates. A null resource is ignored. On SUCCESS the OTP has been sent, and
     * the stored phone number is published for the OTP screen.
     */
    fun handleResource(resource: Resource<out Any>?) {
        when (resource?.status) {
            null -> {}
            Resource.Status.LOADING -> isLoading.value = true
            Resource.Status.ERROR -> {
                errorMessage.value = resource.message
                isLoading.value = false
            }
            Resource.Status.SUCCESS -> {
                isLoading.value = false
                successMessage.value = repository.userPreferences.phoneNumber
            }
        }
    }

    override fun onCleared() {
        repository.pinStatus.removeObserver(this)
        super.onCleared()
    }

    var pin: String? = null
    /**
     * onTextChanged stores the text in pin before afterTextChanged reads it. For example, typing a
     * fourth digit gives a length of 4 and isPinValid true. A length above 4 trims pin and posts
     * it to pinValue, so "12345" becomes "1234".
     */
    val pinWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.equals(pin)) {
                return
            }
            val length = pin?.length ?: 0
            // The pin is limited to 4 digits
            if (length > 4) {
                pin = pin?.substring(0, 4)
                pinValue.value = pin
            }
            isPinValid.value = length == 4
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            pin = s?.toString()
        }
    }

    /**
     * Returns while an OTP request is in flight, so repeated taps do not send several OTPs. It
     * also returns when nothing has been typed yet.
     */
    fun submitPin() {
        val value = repository.pinStatus.value
        if (value?.status == Resource.Status.LOADING) {
            return
        }
        val pinTmp = this.pin ?: return

        // If PinValidator rejects the pin, the method returns with no message. An accepted pin
        // that starts with '0' is rejected separately, with its own text in pinError.
        val pinValid = PinValidator.isValid(pinTmp)
        if (pinValid) {
            if (pin?.first() == '0') {
                pinError.value = ResourceHelper.getString(R.string.secret_pin_start_with_0_validation)
                return
            }
            repository.fetchPinInitial()
        }

    }

    /**
     * The OTP screen returns the entered code under OTP_VERIFICATION_RESULT_BUNDLE_KEY, and it is
     * sent along with the pin kept from entry. A non-OK result shows a failure toast through
     * errorMessage. An OK result with an empty code does nothing.
     */
    fun handleOtpResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val extraActualOtps = data?.getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY")
            if (!TextUtils.isEmpty(extraActualOtps)) {
                repository.setPin(PasswordRequestBody("otp", extraActualOtps, pin, change = "pin"))
            }
        } else {
            errorMessage.value = ResourceHelper.getString(R.string.otp_verification_failed)
        }
    }

    /**
     * Needed because SetPinViewModel takes a constructor argument. It returns a SetPinViewModel
     * whatever modelClass is requested.
     */
    class Factory(private val repository: com.torralix.order.pin.PinRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SetPinViewModel(repository) as T
        }

    }
}
