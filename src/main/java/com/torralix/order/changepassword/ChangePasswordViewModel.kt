/*
 * Drives a screen that changes either the password or the secret PIN, as chosen by changeType. The
 * labels are fixed at construction. Two TextWatchers copy the current and new fields into
 * currentSecret and newSecret, and they enable submit once both are non-empty. Tapping the reset
 * span requests an OTP for a password or starts the PIN flow. A verified OTP returned through
 * onActivityResult moves the screen to the OTP step, and submit then sends the OTP in place of the
 * old secret. Results from both repositories are observed in init and turned into progress,
 * content, error and one-shot completion events.
 */
package com.torralix.order.changepassword

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.pin.PinRepository
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class ChangePasswordViewModel(
    private val resourceManager: ResourceProvider,
    private val repository: ChangePasswordRepository,
    private val pinRepository: PinRepository,
    private val changeType: ChangeType
) : NitroOverlayLiveDataViewModel(), Observer<Resource<SupportResponse>>,
    NitroTextView.SpanClickListener {

    /**
     * Ignores modelClass and always returns this view model built from the given dependencies,
     * with an unchecked cast to T.
     */
    class ChangePasswordViewModelFactory(
        private val resourceManager: ResourceProvider,
        private val repository: ChangePasswordRepository,
        private val pinRepository: PinRepository,
        private val changeType: ChangeType
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChangePasswordViewModel(
                resourceManager,
                repository,
                pinRepository,
                changeType
            ) as T
        }
    }

    /**
     * These labels are chosen once from changeType and do not change afterwards.
     */
    val heading: String = if(changeType == ChangeType.PASSWORD) ResourceHelper.getString(
        R.string.change_password) else ResourceHelper.getString(
        R.string.change_secret_pin)
    val subheading: String = if(changeType == ChangeType.PASSWORD) ResourceHelper.getString(
        R.string.set_password) else ResourceHelper.getString(R.string.set_secret_pin)
    val forgotText: String = if(changeType == ChangeType.PASSWORD) ResourceHelper.getString(
        R.string.dont_remember_password) else ResourceHelper.getString(
        R.string.dont_remember_secret_pin)
    val newLabel: String = if(changeType == ChangeType.PASSWORD) ResourceHelper.getString(
        R.string.new_password) else ResourceHelper.getString(R.string.new_secret_pin)
    val submitEnabled = MutableLiveData<Boolean>()
    val editable = MutableLiveData<Boolean>()
    val inputText = MutableLiveData<String?>()
    val title = MutableLiveData<String>()
    val visibility = MutableLiveData<Int>()
    /**
     * After a successful password change, errorMessage also carries the server's message.
     */
    val errorMessage = SingleLiveEvent<String?>()
    val passwordChanged = SingleLiveEvent<Void>()
    val otpRequested = SingleLiveEvent<Void>()
    val pinChanged = SingleLiveEvent<Void>()
    val maxLength: Int = if(changeType == ChangeType.PASSWORD) 11 else 10
    /**
     * The fields' input mode (ZEditTextFinal): 11 a text password, 10 a numeric PIN.
     */
    val inputMode: Int = if(changeType == ChangeType.PASSWORD) 11 else 10
    val submitTitle: String = ResourceHelper.getString(if(changeType == ChangeType.PASSWORD) R.string.set_password else R.string.set_secret_pin)

    /**
     * Must match the span text exactly, since onSpanClick compares against it and buildOtpParams
     * maps it to itself.
     */
    private val resetWithOtpLabel = "Reset with OTP"
    /**
     * Starts at OLD_PASSWORD. Only showOtpStep moves it to OTP, and showOldPasswordStep moves it
     * back.
     */
    private var step = ChangeStep.OLD_PASSWORD
    /**
     * In the OTP step the first field holds the OTP, so submit sends currentSecret as the otp.
     */
    private var currentSecret: String? = null
    private var newSecret: String? = null

    /**
     * onTextChanged runs before afterTextChanged, so currentSecret already holds the new text when
     * updateSubmitState reads it.
     */
    val currentWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            currentSecret = s?.toString()
        }
    }

    /**
     * Follows the same order as currentWatcher, so newSecret is updated before the submit state is
     * recomputed.
     */
    val newWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            newSecret = s?.toString()
        }

    }

    /**
     * These observers use observeForever, so they receive updates without a lifecycle owner.
     */
    init {
        repository.passwordResult.observeForever(this)
        // On success, otpRequested fires once so the view can react, and the overlay returns to
        // content.
        repository.otpResult.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    otpRequested.call()
                    showContent()
                }
                Resource.Status.ERROR -> {
                    errorMessage.value = it.message
                    showContent()
                }
                Resource.Status.LOADING -> {
                    showProgress()
                }
            }
        }

        // Uses the same mapping as the OTP observer, but on success it fires pinChanged.
        pinRepository.pinStatus.observeForever{
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    pinChanged.call()
                    showContent()
                }
                Resource.Status.ERROR -> {
                    errorMessage.value = it.message
                    showContent()
                }
                Resource.Status.LOADING -> {
                    showProgress()
                }
            }
        }

        // Mirrors onChanged for password results that arrive through pinRepository.
        pinRepository.passwordStatus.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    errorMessage.value = it.data?.data?.message
                    passwordChanged.call()
                    showContent()
                }
                Resource.Status.ERROR -> {
                    errorMessage.value = it.message
                    showContent()
                }
                Resource.Status.LOADING -> {
                    showProgress()
                }
            }
        }

    }

    /**
     * Handles password results from the repository. On success the server's message, which may be
     * null, goes out through errorMessage before passwordChanged fires.
     */
    override fun onChanged(result: Resource<SupportResponse>?) {
        when (result?.status) {
            null -> {}
            Resource.Status.SUCCESS -> {
                errorMessage.value = result.data?.data?.message
                passwordChanged.call()
                showContent()
            }
            Resource.Status.ERROR -> {
                errorMessage.value = result.message
                showContent()
            }
            Resource.Status.LOADING -> {
                showProgress()
            }
        }
    }

    /**
     * Detaches only the observer that was registered with this.
     */
    override fun onCleared() {
        repository.passwordResult.removeObserver(this)
        super.onCleared()
    }

    /**
     * Any other span text is ignored. For a PIN, the OTP flow starts through fetchPinInitial
     * instead of requestOtp.
     */
    override fun onSpanClick(s: String?) {
        if (s == resetWithOtpLabel) {
            if(changeType == ChangeType.PASSWORD)
                repository.requestOtp()
            else
                pinRepository.fetchPinInitial()
        }
    }

    /**
     * Maps the label to itself, and onSpanClick acts only on that exact string.
     */
    fun buildOtpParams(): HashMap<String, String> {
        val hashMap = hashMapOf<String, String>()
        hashMap[resetWithOtpLabel] = resetWithOtpLabel
        return hashMap
    }

    /**
     * Returns to the default step with an empty, editable and visible input.
     */
    fun showOldPasswordStep() {
        step = ChangeStep.OLD_PASSWORD
        title.value = resourceManager.getString(
            if(changeType == ChangeType.PASSWORD) R.string.old_password else R.string.old_secret_pin)
        inputText.setValue(null)
        editable.setValue(true)
        visibility.setValue(View.VISIBLE)
    }

    /**
     * The verified OTP is filled in and locked against editing, and visibility becomes GONE.
     */
    private fun showOtpStep(otp: String) {
        step = ChangeStep.OTP
        title.value = resourceManager.getString(R.string.otp)
        inputText.setValue(otp)
        editable.setValue(false)
        visibility.setValue(View.GONE)
    }

    /**
     * The step's value is sent as the type. For example, in the OTP step of a PIN change with OTP
     * 1234 and new PIN 5678, setPin receives ("otp", "1234", "5678", null, "pin"). A null
     * newSecret is sent as an empty string.
     */
    fun submit() {
        val value = step.value
        if(changeType == ChangeType.PASSWORD) {
            if (step == ChangeStep.OLD_PASSWORD) {
                repository.changePassword(value, null, newSecret ?: "", currentSecret)
            } else {
                repository.changePassword(value, currentSecret, newSecret ?: "", null)
            }
        } else {
            if (step == ChangeStep.OLD_PASSWORD) {
                pinRepository.setPin(PasswordRequestBody(value,null, newSecret ?: "", currentSecret, "pin"))
            } else {
                pinRepository.setPin(PasswordRequestBody(value,currentSecret, newSecret ?: "", null, "pin"))
            }
        }
    }

    /**
     * Only RESULT_OK with a non-empty OTP extra changes the step. TextUtils.isEmpty returns true
     * for null, so the !! below cannot throw.
     */
    fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val otp = intent?.getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY")
            if (!TextUtils.isEmpty(otp)) {
                showOtpStep(otp!!)
            }
        }
    }

    /**
     * Submit stays disabled while either field is null or empty.
     */
    private fun updateSubmitState() {
        submitEnabled.value = !TextUtils.isEmpty(currentSecret) && !TextUtils.isEmpty(newSecret)
    }

}
