/*
 * Drives the forgot-password form. A text watcher copies the typed number into the repository and
 * toggles the submit button, and submitMobile validates the number before asking the repository
 * for an OTP. The repository's result LiveData is observed to switch between progress and content
 * and to raise one-shot success or error events. Once the fragment returns a verified OTP,
 * publishVerifiedOtp pairs it with the stored number for the update-password step.
 */
package com.torralix.order.auth.forgotpassword

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.util.PhoneNumberValidator
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource

class ForgotPasswordViewModel(
    private val repository: ForgotPasswordRepository
) : NitroOverlayLiveDataViewModel(), Observer<Resource<Any>> {

    val buttonEnabled = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val successMessage = SingleLiveEvent<String?>()
    val errorMessage = SingleLiveEvent<String?>()
    val mobileError = MutableLiveData<String?>()
    val verifiedOtpResult = SingleLiveEvent<Pair<String, String>>()

    val mobileTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // This runs after onTextChanged has stored the new text, so the check sees the current
            // number.
            buttonEnabled.value = isMobileNotEmpty
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // ignore
        }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            repository.mobileNumber = sequence?.toString()
        }
    }

    init {
        buttonEnabled.value = false
        progressVisible.value = false
        // Observed forever because a view model has no lifecycle owner; onCleared removes the
        // observer so the repository stops calling into a cleared instance.
        repository.result.observeForever(this)
    }

    override fun onChanged(t: Resource<Any>?) {
        handleResponse(t)
    }

    fun handleResponse(response: Resource<Any>?) {
        when (response?.status) {
            null -> {}
            Resource.Status.SUCCESS -> {
                showContent()
                // Emits the number the OTP was requested for, and the fragment passes it on to the
                // OTP screen.
                successMessage.value = repository.mobileNumber
            }
            Resource.Status.LOADING -> {
                showProgress()
            }
            Resource.Status.ERROR -> {
                // An error without a message, such as the empty-number case, only restores the
                // content.
                if (!TextUtils.isEmpty(response?.message)) {
                    errorMessage.value = response?.message
                }
                showContent()
            }
        }
    }

    private fun validateMobile() {
        mobileError.value = if (!isMobileValid)
            "Enter valid mobile number(without country code)"
        else null
    }

    private val isMobileNotEmpty: Boolean
        get() = !TextUtils.isEmpty(repository.mobileNumber)

    private val isMobileValid: Boolean
        get() = PhoneNumberValidator.isValidNumber(
            repository.mobileNumber ?: ""
        )


    override fun onCleared() {
        repository.result.removeObserver(this)
        super.onCleared()
    }

    fun submitMobile() {
        // An invalid number sends no request, while validateMobile runs either way so the error
        // text is shown or cleared.
        if (isMobileValid) {
            repository.requestOtp()
        }
        validateMobile()
    }

    fun publishVerifiedOtp(verifiedOtp: String) {
        verifiedOtpResult.value = Pair(repository.mobileNumber ?: "", verifiedOtp)
    }

    class ViewModelFactory(
        private val repository: ForgotPasswordRepository
    ) : ViewModelProvider.Factory {
        /**
         * Always builds ForgotPasswordViewModel whatever class is asked for, so the cast holds
         * only when modelClass is that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ForgotPasswordViewModel(
            repository = repository
        ) as T
    }
}
