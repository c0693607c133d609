/*
 * Drives the login form: two text watchers copy the phone and password into the repository and
 * refresh canSubmit, and onLoginClicked starts a login only when the phone passes the validator
 * and a password is present. The view model observes the repository's loginResult from init until
 * onCleared, so each loading, success or error stage updates isLoading or posts a toast. On
 * success it stores the profile in user preferences, reports the identity to analytics, and emits
 * one navigation event chosen from the activation flag and the beneficiary name. OTP results
 * arrive through onOtpVerified.
 */
package com.torralix.order.auth.login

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
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.model.UserProfile
import com.torralix.order.util.PhoneNumberValidator
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.analytics.UserDetails
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class LoginViewModel(
    private val repository: LoginRepository,
    private val userPreferences: UserPreferences
) : ViewModel(),
    Observer<Resource<AuthResponse>>,
    NitroTextView.SpanClickListener {

    /**
     * Reflects only that both fields are non-empty, so a click can still be refused when the phone
     * fails validation.
     */
    val canSubmit = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val mobileNumberError = MutableLiveData<String>()
    val signUpEvent = SingleLiveEvent<Void>()
    val homeEvent = SingleLiveEvent<Void>()
    val scanQrEvent = SingleLiveEvent<Void>()
    val toastMessage = SingleLiveEvent<String>()
    val otpNavigation = SingleLiveEvent<String>()
    val profileSetupEvent = SingleLiveEvent<Void>()
    val webUrl = SingleLiveEvent<String>()

    /**
     * observeForever has no lifecycle owner, so the removeObserver call in onCleared is what lets
     * the LiveData drop its reference to this view model.
     */
    init {
        repository.loginResult.observeForever(this)
    }

    val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // onTextChanged runs before afterTextChanged, so updateFormState reads the new value.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            repository.phone = s?.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            updateFormState()
        }
    }
    val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            repository.password = s?.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            updateFormState()
        }
    }

    override fun onChanged(resource: Resource<AuthResponse>?) {
        onLoginResult(resource)
    }

    override fun onCleared() {
        repository.loginResult.removeObserver(this)
        super.onCleared()
    }

    fun onLoginClicked() {
        // The loading check blocks a second request while one is in flight.
        if (!isLoading() && isLoginReady()) {
            repository.login()
        }
        // Runs on every click, even when the login was skipped, so the phone error is shown or
        // cleared each time.
        validatePhone()
    }

    fun onSignUpClicked() {
        signUpEvent.call()
    }

    fun onScanQrClicked() {
        scanQrEvent.call()
    }

    fun onOtpVerified(resultCode: Int) {
        // Any other code, including a cancelled screen, leads to the failure toast, and the
        // activated flag stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            userPreferences.isUserActivated = true
            profileSetupEvent.call()
        } else {
            toastMessage.value = ResourceHelper.getString(R.string.otp_verification_failed)
        }
    }

    /**
     * Key and value are the same span text, and onSpanClick matches those exact strings.
     */
    fun getLegalLinks(): HashMap<String, String> {
        val tags = HashMap<String, String>()
        tags["Terms of Service"] = "Terms of Service"
        tags["Privacy Policy"] = "Privacy Policy"
        tags["Content Policies"] = "Content Policies"
        return tags
    }

    override fun onSpanClick(s: String?) {
        // Privacy Policy and Content Policies open the same page. A null or unknown span leaves
        // webUrl unchanged.
        when (s) {
            "Terms of Service" -> webUrl.value = "https://food-order.example/terms_and_conditions"
            "Privacy Policy", "Content Policies" -> webUrl.value =
                "https://food-order.example/privacy_policy"
        }
    }

    fun onLoginResult(resource: Resource<AuthResponse>?) {
        when (resource?.status) {
            null -> {}
            // The profile is saved before routing, so the preferences are filled before the next
            // screen opens. Loading is cleared afterwards, even when routing emits nothing.
            Resource.Status.SUCCESS -> {
                saveUserProfile(resource.data)
                routeAfterLogin(resource.data?.data?.attributes)
                isLoading.value = false
            }
            Resource.Status.LOADING -> {
                isLoading.value = true
            }
            Resource.Status.ERROR -> {
                isLoading.value = false
                toastMessage.value = resource.message
            }
        }
    }

    /**
     * Missing strings default to empty, flags to false and the balance to 0. Two fields differ:
     * isPinSet defaults to true, and isRatedApp is the negation of appRatingStatus, so true
     * becomes false and null becomes false. When attributes are null, only userId is written.
     */
    private fun saveUserProfile(authResponse: AuthResponse?) {
        val authUser = authResponse?.data
        if (authUser != null) {
            userPreferences.userId = authUser.id ?: ""
            val profile = authUser.attributes
            if (profile != null) {
                userPreferences.userName = profile.name ?: ""
                userPreferences.email = profile.email ?: ""
                userPreferences.phoneNumber = profile.mobile ?: ""
                userPreferences.isUserActivated = profile.activated ?: false
                userPreferences.hasUserSelectedCafe = profile.cafeSelected ?: false
                userPreferences.qrCardNumber = profile.qrCardNumber ?: ""
                userPreferences.qrCode = profile.qrCode ?: ""
                userPreferences.e2zBalance = (profile.e2zBalance ?: 0.0).toFloat()
                userPreferences.isE2zEnabled = profile.e2zEnabled ?: false
                userPreferences.isRatedApp = profile.appRatingStatus?.let { !it } ?: false
                userPreferences.isPinSet = profile.havePin ?: true
                userPreferences.beneficiaryName = profile.beneficiaryName
                userPreferences.isSambaEnabled = profile.sambaEnabled ?: false
            }
            // Reads back from preferences, so when attributes are missing, analytics gets whatever
            // was stored earlier.
            val userDetailsMap = UserDetails.UserDetailsMap()
                .setIdentity(userPreferences.userId)
                .setName(userPreferences.userName)
                .setEmail(userPreferences.email)
                .setPhone(userPreferences.phoneNumber)

            AnalyticsManager.addUserProfile(userDetailsMap)
        }
    }

    /**
     * activated true with a beneficiary name leads home, activated true without one leads to
     * profile setup, and activated false or null sends the mobile number to OTP. A null profile
     * emits no event.
     */
    private fun routeAfterLogin(userProfile: UserProfile?) {
        if (userProfile != null) {
            if (userProfile.activated == true) {
                if (!TextUtils.isEmpty(userProfile.beneficiaryName)) {
                    homeEvent.call()
                } else {
                    profileSetupEvent.call()
                }
            } else {
                // A null or empty mobile reaches the fragment, which then starts no OTP screen.
                otpNavigation.value = userProfile.mobile
            }
        }
    }

    private fun isFormFilled(): Boolean {
        return !TextUtils.isEmpty(repository.phone)
                && !TextUtils.isEmpty(repository.password)
    }

    private fun isLoginReady(): Boolean {
        // A null phone is checked as an empty string.
        return PhoneNumberValidator.isValidNumber(repository.phone ?: "")
                && !TextUtils.isEmpty(repository.password)
    }

    private fun validatePhone() {
        val error = if (!PhoneNumberValidator.isValidNumber(repository.phone ?: ""))
            "Enter valid mobile number(without country code)" else null
        mobileNumberError.value = error
    }

    private fun isLoading(): Boolean {
        return isLoading.value == true
    }

    private fun updateFormState() {
        canSubmit.value = isFormFilled()
    }

    /**
     * Returns a LoginViewModel whatever class is requested. The cast is unchecked, so it fits only
     * the LoginViewModel request the fragment makes.
     */
    class Factory(
        private val repository: LoginRepository,
        private val userPreferences: UserPreferences
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoginViewModel(repository, userPreferences) as T
        }
    }
}
