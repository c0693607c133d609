/*
 * Drives the OTP entry screen. It sets header, padding and button states from the verification
 * type, feeds typed digits into OTPRepository, and turns the repository's auth and payment results
 * into progress, content and otpInput events. Typing goes through textWatcher, which stores the
 * code and then either enables the button (PAYMENT) or verifies on its own. onVerifyClick checks a
 * payment code, and submit() asks for a fresh code. Both observers are added with observeForever
 * in init and must be removed in onCleared, together with the countdown timer.
 */
package com.torralix.order.otp

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torralix.order.R
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.otp.VerificationType.CHANGE_PASSWORD
import com.torralix.order.otp.VerificationType.FORGOT_PASSWORD
import com.torralix.order.otp.VerificationType.PAYMENT
import com.torralix.order.otp.VerificationType.SET_PIN
import com.torralix.order.otp.VerificationType.USER_CREATION
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.UserDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.buttons.ZUKButton
import java.util.Timer
import java.util.TimerTask

class OTPVerificationViewModel(
    private val userPreferences: UserPreferences,
    private val verificationType: VerificationType,
    private val repository: OTPRepository,
    private val verificationTarget: String?,
    private val verificationExtra: String?
) : NitroOverlayLiveDataViewModel(), Observer<Resource<AuthResponse>> {
    /**
     * The view model is itself the authResults observer; init adds this same instance and
     * onCleared removes it.
     */
    override fun onChanged(t: Resource<AuthResponse>?) {
        handleAuthState(t)
    }

    /**
     * Formatted with the repository's identifier. PAYMENT uses its own title, and every other type
     * uses the generic verification message.
     */
    val headerText = when (verificationType) {
        PAYMENT -> ResourceHelper.getStringFormatted(
            R.string.fw_payment_otp_verification_title,
            repository.identifier
        )
        else -> ResourceHelper.getStringFormatted(
            R.string.ui_kit_verification_code_message,
            repository.identifier
        )
    }

    val subtitle: String =
        if (verificationType == PAYMENT) "" else ResourceHelper.getString(R.string.ui_kit_enter_otp_4_digit)
    val resendEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val resendText = MutableLiveData<String>()
    val helperVisibility: Int = if (verificationType == PAYMENT) View.VISIBLE else View.GONE
    val padding: Int = ResourceHelper.getDimensionOffset(
        if (verificationType == PAYMENT) R.dimen.nitro_vertical_padding_6 else R.dimen.nitro_side_padding
    )
    /**
     * Only PAYMENT submits by the primary button; the other types submit once 4 digits are typed.
     */
    val primaryButtonVisibility: Int = if (verificationType == PAYMENT) View.VISIBLE else View.GONE
    val inputHint: String = ResourceHelper.getString(R.string.otp)
    val secondaryButtonType: Int = ZUKButton.TYPE_OUTLINE
    /**
     * A one-shot event that carries the entered code. It fires after a successful verification, or
     * for CHANGE_PASSWORD and SET_PIN once four characters are typed.
     */
    val otpInput = SingleLiveEvent<String>()
    private val resendSeconds = 30
    /**
     * Kept so onCleared can cancel the countdown if it is still running.
     */
    private var resendTimer: Timer? = null
    private lateinit var supportObserver: Observer<Resource<SupportResponse>>

    val textWatcher = object : TextWatcher {
        // Runs before afterTextChanged, so repository.otp already holds the new text when
        // autoSubmitOtp reads it.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            repository.otp = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (verificationType == PAYMENT) {
                // For PAYMENT this only toggles the button: "" disables it and "1" enables it.
                // Verification then waits for onVerifyClick.
                submitEnabled.value = !TextUtils.isEmpty(s?.toString())
            } else {
                autoSubmitOtp()
            }
        }

    }

    init {
        resendEnabled.value = false
        loading.value = false
        // observeForever has no lifecycle owner, so each registration here needs the matching
        // removeObserver in onCleared.
        repository.authResults.observeForever(this)
        supportObserver = object : Observer<Resource<SupportResponse>> {
            override fun onChanged(t: Resource<SupportResponse>?) {
                // Works like handleAuthState but leaves preferences alone; a payment result
                // changes only the overlay and otpInput.
                when (t?.status) {
                    null -> {}
                    Resource.Status.LOADING -> showProgress()
                    Resource.Status.ERROR -> showContent()
                    Resource.Status.SUCCESS -> {
                        otpInput.value = repository.otp
                        showContent()
                    }
                }
            }
        }
        repository.supportResults.observeForever(supportObserver)
        // The countdown starts as soon as the view model is created, so resend stays disabled for
        // the first interval.
        startResendTimer()
    }

    public fun handleAuthState(status: Resource<AuthResponse>?) {
        when (status?.status) {
            null -> {}
            Resource.Status.LOADING -> showProgress()
            Resource.Status.ERROR -> showContent()
            Resource.Status.SUCCESS -> {
                // Preferences are written before otpInput fires, so anything that reacts to the
                // event sees the updated user.
                applyAuthResponse(status.data)
                this.otpInput.value = repository.otp
                showContent()
            }
        }
    }

    private fun applyAuthResponse(response: AuthResponse?) {
        // Does nothing when the response or its data is null. Otherwise userId is replaced for
        // every type, with "" when id is null.
        response?.data?.let { data ->
            userPreferences.userId = data.id ?: ""
            data.attributes?.let { attributes ->
                if (verificationType == USER_CREATION) {
                    userPreferences.userName = attributes.name ?: ""
                    userPreferences.email = attributes.email ?: ""
                    userPreferences.phoneNumber = attributes.mobile ?: ""
                    userPreferences.isUserActivated = attributes.activated ?: false
                    userPreferences.hasUserSelectedCafe = attributes.cafeSelected ?: false
                    userPreferences.qrCardNumber = attributes.qrCardNumber ?: ""
                    userPreferences.qrCode = attributes.qrCode ?: ""
                    userPreferences.e2zBalance = attributes.e2zBalance?.toFloat() ?: 0f
                    userPreferences.isE2zEnabled = attributes.e2zEnabled ?: false
                    userPreferences.beneficiaryName = attributes.beneficiaryName
                    userPreferences.isSambaEnabled = attributes.sambaEnabled ?: false
                }
            }
            // Built from userPreferences, not from the response, so it reflects the values written
            // just above.
            val details = UserDetails.UserDetailsMap()
                .setIdentity(userPreferences.userId)
                .setName(userPreferences.userName)
                .setEmail(userPreferences.email)
                .setPhone(userPreferences.phoneNumber)
            AnalyticsManager.addUserProfile(details)
        }
    }

    override fun onCleared() {
        // Removing both observers stops the repository's LiveData from holding this view model,
        // and cancelling the timer stops further main-thread posts.
        repository.authResults.removeObserver(this)
        repository.supportResults.removeObserver(supportObserver)
        resendTimer?.cancel()
        super.onCleared()
    }

    /**
     * Asks for a new code instead of checking one. Each type maps to its resend call, and the
     * outcome lands in genericResults, which this class does not observe.
     */
    fun submit() {
        when (verificationType) {
            USER_CREATION -> repository.requestRegistration()
            FORGOT_PASSWORD -> repository.requestNewOtp()
            CHANGE_PASSWORD -> repository.requestPasswordChange()
            SET_PIN -> repository.requestPinChange()
            PAYMENT -> repository.changePassword(verificationTarget, verificationExtra)
        }
    }

    fun onVerifyClick() {
        verifyOtp()
    }

    // Counts down once per second on the main thread, then enables resending.
    private fun startResendTimer() {
        resendText.value = ResourceHelper.getStringWithInt(R.string.ui_kit__retry_in, resendSeconds)
        var remainingSeconds = resendSeconds
        val timer = Timer()
        resendTimer = timer
        val task = object : TimerTask() {
            override fun run() {
                // Timer runs its task on a background thread, and LiveData.setValue must be called
                // on the main thread, so each tick is posted to the main looper.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        remainingSeconds--
                        if (remainingSeconds <= 0) {
                            remainingSeconds = 30
                            resendText.value = ResourceHelper.getString(R.string.ui_kit_resend_code)
                            resendEnabled.value = true
                            timer.cancel()
                        } else {
                            resendText.value =
                                ResourceHelper.getStringWithInt(R.string.ui_kit__retry_in, remainingSeconds)
                        }
                    }
                })
            }
        }
        // With zero initial delay the first tick runs at once. The text goes from 30 to 29 right
        // away, and about 29 seconds later 1 becomes 0, which enables resend.
        timer.scheduleAtFixedRate(task, 0, 1000L)
    }

    /**
     * Used for PAYMENT: the target and extra given to the factory are passed as id and type, along
     * with the stored otp.
     */
    fun verifyOtp() = repository.verifyCode(verificationTarget, verificationExtra)

    // Submits automatically once at least four digits have been entered.
    private fun autoSubmitOtp() {
        if (verificationType == PAYMENT) return
        // The empty check runs before the length is read. "123" does nothing and "1234" fires.
        // Each later edit that still leaves four or more characters fires again.
        if (!TextUtils.isEmpty(repository.otp) && repository.otp!!.length >= 4) {
            when (verificationType) {
                USER_CREATION -> repository.submitOtp()
                FORGOT_PASSWORD -> repository.verifyPasswordResetOtp()
                else -> otpInput.value = repository.otp
            }
        }
    }

    /**
     * Ignores modelClass and always builds this view model, so the unchecked cast holds only when
     * OTPVerificationViewModel is requested. paymentProviderId and transactionId become
     * verificationTarget and verificationExtra.
     */
    class ViewModelFactory(
        private val userPreferencesManager: UserPreferences,
        private val verificationType: VerificationType,
        private val repository: OTPRepository,
        private val paymentProviderId: String?,
        private val transactionId: String?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OTPVerificationViewModel(
                userPreferencesManager,
                verificationType,
                repository,
                paymentProviderId,
                transactionId
            ) as T
    }
}
