/*
 * Drives the settings screen's state. It maps the repository's settings result into the list the
 * fragment draws, switching the base class's progress and content overlay, and it forwards toggles
 * and the profile submit to the repository. It listens to the repository's auth result for its
 * whole life and updates loading, submit state and the success message from it; onCleared removes
 * that observer. Text watchers copy field text into the repository and recompute whether submit is
 * allowed.
 */
package com.torralix.order.settings

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.R
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.settings.api.model.SettingItem
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.zdatakit.util.CommonUtils

class SettingsViewModel(private val settingsRepository: SettingsRepository) :
    NitroOverlayLiveDataViewModel(), Observer<Resource<AuthResponse>> {

    /**
     * Observer callback for authResult, registered in init.
     */
    override fun onChanged(it: Resource<AuthResponse>?) {
        handleAuthResult(it)
    }

    val loading = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val pinTitle = MutableLiveData<String>()
    /**
     * The map runs only while something observes settingsItems. Loading and error emit null, so
     * the fragment draws nothing new for them.
     */
    val settingsItems: LiveData<List<SettingItem>?> =
        Transformations.map(settingsRepository.settingsResult) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    showContent()
                    it.data?.data
                }
                Resource.Status.ERROR -> {
                    showContent()
                    null
                }
                Resource.Status.LOADING -> {
                    showProgress()
                    null
                }
            }
        }
    /**
     * Copied once from the repository when the view model is built.
     */
    val phone = settingsRepository.savedPhone
    val pin = settingsRepository.savedPin
    val email = settingsRepository.savedEmail
    val successMessage = SingleLiveEvent<String>()
    val changePasswordEvent = SingleLiveEvent<Void>()
    val setPinEvent = SingleLiveEvent<Void>()
    val changePinEvent = SingleLiveEvent<Void>()

    init {
        loading.value = false
        submitEnabled.value = false
        pinTitle.value = ResourceHelper.getString(R.string.set_secret_pin)
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        settingsRepository.authResult.observeForever(this)
    }

    fun refreshPinTitle() {
        pinTitle.value = ResourceHelper.getString(
            if (settingsRepository.userPreferences.isPinSet) R.string.change_secret_pin
            else R.string.set_secret_pin)
    }

    fun loadSettings() {
        settingsRepository.fetchSettings()
    }

    fun updateSetting(settingName: String?, isActivated: Boolean?) {
        settingsRepository.updateSetting(settingName, isActivated)
    }

    fun savePin() {
        // Skips a new request while the auth result is still LOADING.
        if (loading.value != true) {
            settingsRepository.submitPin()
        }
    }

    fun openChangePassword() {
        changePasswordEvent.call()
    }

    fun openPinScreen() {
        if (settingsRepository.userPreferences.isPinSet) {
            changePinEvent.call()
        } else {
            setPinEvent.call()
        }
    }

    fun handleAuthResult(resource: Resource<AuthResponse>?) {
        when (resource?.status) {
            // A null resource or status changes nothing.
            null -> {}
            Resource.Status.LOADING -> {
                loading.value = true
            }
            Resource.Status.SUCCESS -> {
                successMessage.value = ResourceHelper.getString(R.string.SUCCESS)
                loading.value = false
                // Success disables submit until the fields are edited again.
                submitEnabled.value = false
            }
            Resource.Status.ERROR -> {
                // On error, submit stays as it was, so the user can retry.
                loading.value = false
            }
        }
    }

    override fun onCleared() {
        settingsRepository.authResult.removeObserver(this)
        super.onCleared()
    }

    val newPinWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            updateSubmitEnabled()
        }

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Do nothing.
        }

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Android calls onTextChanged before afterTextChanged, so the repository already holds
            // this text when submitEnabled is recomputed.
            settingsRepository.newPin = text?.toString()
        }
    }

    val confirmPinWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            updateSubmitEnabled()
        }

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Do nothing.
        }

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            settingsRepository.confirmPin = text?.toString()
        }
    }

    private fun updateSubmitEnabled() {
        submitEnabled.value = (!TextUtils.isEmpty(settingsRepository.newPin) &&
                !TextUtils.isEmpty(settingsRepository.confirmPin) &&
                CommonUtils.isValidEmail(settingsRepository.confirmPin) &&
                (settingsRepository.savedPin != settingsRepository.newPin ||
                        settingsRepository.savedEmail != settingsRepository.confirmPin))
    }

    class ViewModelFactory(private val settingsRepository: SettingsRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SettingsViewModel, so it only suits requests for
         * that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(settingsRepository) as T
        }
    }
}
