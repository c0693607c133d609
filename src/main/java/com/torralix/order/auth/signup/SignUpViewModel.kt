/*
 * Drives the sign-up form. Four TextWatchers copy their fields into SignUpRepository and recompute
 * whether submit is enabled. submit validates the form, shows field errors and starts the
 * repository call. The view model observes the repository's authResult for its whole life and maps
 * loading, error and success onto its LiveData. On success it stores the profile in
 * UserPreferences and analytics, then emits the mobile number as sessionToken so the fragment
 * starts OTP verification. handleOtpResult then either activates the user or reports a failure.
 */
package com.torralix.order.auth.signup

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.R
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.auth.api.model.AuthUserData
import com.torralix.order.user.UserPreferences
import com.torralix.order.util.PhoneNumberValidator
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.UserDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView
import com.zomato.zdatakit.util.CommonUtils

class SignUpViewModel(private val userPreferences: UserPreferences, private val signUpRepository: SignUpRepository) :
        ViewModel(), Observer<Resource<AuthResponse>>,
        NitroTextView.SpanClickListener {

    /**
     * Each field error holds a message, or null when the field passes validateFields.
     */
    var phoneError = MutableLiveData<String>()

    var nameError = MutableLiveData<String>()

    var emailError = MutableLiveData<String>()

    var passwordError = MutableLiveData<String>()

    val errorMessage = SingleLiveEvent<String>()

    val sessionToken = SingleLiveEvent<String>()

    val webUrl = SingleLiveEvent<String>()

    val otpSent = SingleLiveEvent<Void>()

    /**
     * Follows isFormComplete, which is looser than isFormValid. For example, phone "123", any
     * name, email "a" and password "secret" enable the button, but submit sends nothing and shows
     * the phone and email errors.
     */
    val submitEnabled = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    val phoneWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // onTextChanged stores the new text before afterTextChanged runs, so updateSubmitState
            // sees the current value.
            signUpRepository.phone = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    val nameWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            signUpRepository.name = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }
    val emailWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            signUpRepository.email = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }
    val passwordWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            signUpRepository.password = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    init {
        // Every field is still null here, so submitEnabled starts false.
        updateSubmitState()

        // observeForever needs no lifecycle owner; the removeObserver call in onCleared is its
        // only counterpart.
        signUpRepository.authResult.observeForever(this)
    }

    override fun onChanged(authResource: Resource<AuthResponse>?) {
        when (authResource?.status) {
            null -> {}
            Resource.Status.ERROR -> {
                // An error with an empty message only clears loading.
                if (!TextUtils.isEmpty(authResource?.message)) {
                    errorMessage.setValue(authResource?.message)
                }
                loading.value = false
            }
            Resource.Status.LOADING -> {
                loading.value = true
            }
            Resource.Status.SUCCESS -> {
                val authData = authResource?.data
                saveProfile(authData?.data)
                // The mobile attribute is emitted as the session token, and a null mobile is
                // passed through as well.
                storeSessionToken(authData?.data?.attributes?.mobile)
                loading.value = false
            }
        }
    }

    /**
     * Each clickable phrase maps to itself, matching the strings onSpanClick compares against.
     */
    val policyLinks: HashMap<String, String>
        get() {
            val policyMap = HashMap<String, String>()
            policyMap["Terms of Service"] = "Terms of Service"
            policyMap["Privacy Policy"] = "Privacy Policy"
            policyMap["Content Policies"] = "Content Policies"
            return policyMap
        }

    override fun onSpanClick(text: String?) {
        // Any other span text is ignored.
        when (text) {
            "Privacy Policy" -> webUrl.setValue("https://ordering.example/privacy_policy")
            "Content Policies" -> webUrl.setValue("https://ordering.example/privacy_policy")
            "Terms of Service" -> webUrl.setValue("https://ordering.example/terms_and_conditions")
        }
    }

    fun submit() {

        // Ignores taps while a request is in flight.
        if (isLoading()) return
        if (isFormValid()) {
            signUpRepository.submitSignUp()
        }
        // Runs whether or not the request was sent, so errors are shown on an invalid form and
        // cleared on a valid one.
        validateFields()
    }

    private fun isLoading(): Boolean {
        return loading.value == true
    }

    private fun validateFields() {
        // orEmpty covers a field that was never typed into, where the value is still null.
        phoneError.value = if (PhoneNumberValidator.isValidNumber(signUpRepository.phone.orEmpty())) {
            null
        } else {
            "Enter valid mobile number(without country code)"
        }

        nameError.value = if (TextUtils.isEmpty(signUpRepository.name)) {
            "Name can not be empty"
        } else {
            null
        }

        emailError.value = if (CommonUtils.isValidEmail(signUpRepository.email.orEmpty())) {
            null
        } else {
            "Enter valid email id"
        }

        passwordError.value = if (TextUtils.isEmpty(signUpRepository.password)) {
            "Password can not be empty"
        } else {
            null
        }
    }

    private fun isFormComplete(): Boolean {
        // Password length must be at least 6, so "abcde" keeps submit disabled.
        return !(TextUtils.isEmpty(signUpRepository.phone.orEmpty()) ||
                TextUtils.isEmpty(signUpRepository.name) ||
                TextUtils.isEmpty(signUpRepository.email) ||
                TextUtils.isEmpty(signUpRepository.password) ||
                signUpRepository.password!!.length < 6 ||
                TextUtils.isEmpty(signUpRepository.email))
    }

    /**
     * The password `!!` is reached only after the isEmpty check has returned false, because &&
     * stops evaluating at the first false condition.
     */
    private fun isFormValid(): Boolean {
        return PhoneNumberValidator.isValidNumber(signUpRepository.phone.orEmpty()) &&
                !TextUtils.isEmpty(signUpRepository.name) &&
                !TextUtils.isEmpty(signUpRepository.email) &&
                !TextUtils.isEmpty(signUpRepository.password) &&
                signUpRepository.password!!.length >= 6 &&
                CommonUtils.isValidEmail(signUpRepository.email)
    }

    private fun updateSubmitState() {
        submitEnabled.setValue(isFormComplete())
    }

    fun handleOtpResult(resultCode: Int) {
        // On success, the user is marked activated and otpSent fires; any other result code shows
        // the verification-failed string.
        if (resultCode == Activity.RESULT_OK) {

            userPreferences.isUserActivated = true

            otpSent.call()

        } else {
            errorMessage.setValue(ResourceHelper.getString(R.string.otp_verification_failed))
        }
    }

    private fun storeSessionToken(token: String?) {
        sessionToken.setValue(token)
    }

    private fun saveProfile(profile: AuthUserData?) {
        profile?.let {
            // Missing values fall back to empty strings, false or 0.0. isPinSet falls back to true
            // instead. isRatedApp becomes true only when appRatingStatus is false.
            userPreferences.userId = it.id.orEmpty()
            it.attributes?.let { attrs ->

                userPreferences.userName = attrs.name.orEmpty()
                userPreferences.email = attrs.email.orEmpty()
                userPreferences.phoneNumber = attrs.mobile.orEmpty()
                userPreferences.isUserActivated = attrs.activated ?: false
                userPreferences.hasUserSelectedCafe = attrs.cafeSelected ?: false
                userPreferences.qrCardNumber = attrs.qrCardNumber.orEmpty()
                userPreferences.qrCode = attrs.qrCode.orEmpty()
                userPreferences.e2zBalance = (attrs.e2zBalance ?: 0.0).toFloat()
                userPreferences.isE2zEnabled = attrs.e2zEnabled ?: false
                userPreferences.isRatedApp = attrs.appRatingStatus?.not() ?: false
                userPreferences.isPinSet = attrs.havePin ?: true
                userPreferences.beneficiaryName = attrs.beneficiaryName
                userPreferences.isSambaEnabled = attrs.sambaEnabled ?: false
            }

            // Reads from preferences rather than attrs, so with null attributes analytics gets the
            // new id plus whatever name, email and phone were stored before.
            val builder = UserDetails.UserDetailsMap()
                    .setIdentity(userPreferences.userId)
                    .setName(userPreferences.userName)
                    .setEmail(userPreferences.email)
                    .setPhone(userPreferences.phoneNumber)

            AnalyticsManager.addUserProfile(builder)
        }
    }

    override fun onCleared() {
        signUpRepository.authResult.removeObserver(this)
        super.onCleared()
    }

    /**
     * Ignores modelClass and always builds a SignUpViewModel, which is why the cast is unchecked.
     */
    class Factory(private val userPreferences: UserPreferences, private val repository: SignUpRepository) :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SignUpViewModel(userPreferences, repository) as T
        }
    }
}
