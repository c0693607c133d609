/*
 * Holds the settings screen's data and talks to the settings API. A settings fetch and a profile
 * submit each post loading, then success or error, into their own LiveData, which the view model
 * observes. Toggles are sent without any result being tracked. On a successful submit the returned
 * user is written into UserPreferences before success is posted. The saved phone, name and email
 * are read once, at construction.
 */
package com.torralix.order.settings

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.settings.api.model.SettingsResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class SettingsRepository(
    val userPreferences: UserPreferences,
    private val settingsAPIManager: com.torralix.order.settings.api.SettingsRepository
) {
    /**
     * Filled by the view model's text watchers and sent by submitPin.
     */
    var newPin: String? = null
    var confirmPin: String? = null
    val settingsResult = MutableLiveData<Resource<SettingsResponse>>()
    val authResult = MutableLiveData<Resource<AuthResponse>>()
    var savedPhone: String? = null
    var savedPin: String? = null
    var savedEmail: String? = null

    init {
        savedPhone = userPreferences.phoneNumber
        savedPin = userPreferences.userName
        savedEmail = userPreferences.email
    }

    fun fetchSettings() {
        // LiveData.setValue needs the main thread, so the callbacks below are expected to arrive
        // there.
        settingsResult.value = Resource.FACTORY.loading()
        settingsAPIManager.fetchProfileSettings(userPreferences.userId,
            object : ResourceCallback<SettingsResponse> {
                override fun onSuccess(response: SettingsResponse) {
                    settingsResult.value = Resource.FACTORY.success(response)
                }

                override fun onError(error: Throwable?) {
                    settingsResult.value = Resource.FACTORY.error(error?.message)
                }
            })
    }

    fun updateSetting(settingName: String?, isActivated: Boolean?) {
        settingsAPIManager.updateProfileSettings(userPreferences.userId, settingName, isActivated)
    }

    fun submitPin() {
        authResult.value = Resource.FACTORY.loading()

        // Sends newPin and confirmPin as they stand; either may be null if its field was never
        // edited.
        settingsAPIManager.updateEmailAndName(
            userPreferences.userId,
            newPin,
            confirmPin,
            object : ResourceCallback<AuthResponse> {
                override fun onSuccess(response: AuthResponse) {
                    // Preferences are updated before success is posted, so observers that react to
                    // success read the new user.
                    saveAuthUser(response)
                    authResult.value = Resource.FACTORY.success(response)
                }

                override fun onError(error: Throwable?) {
                    authResult.value = Resource.FACTORY.error(error?.message)
                }
            }
        )
    }

    private fun saveAuthUser(authResponse: AuthResponse?) {
        with(userPreferences) {
            authResponse?.data?.let {
                // Missing fields fall back to empty strings or false, except beneficiaryName,
                // which is stored as given. With null attributes only userId changes, and with
                // null data nothing is written.
                userId = it.id ?: ""

                it.attributes?.let { profile ->
                    userName = profile.name ?: ""
                    email = profile.email ?: ""
                    phoneNumber = profile.mobile ?: ""
                    isUserActivated = profile.activated ?: false
                    hasUserSelectedCafe = profile.cafeSelected ?: false
                    qrCardNumber = profile.qrCardNumber ?: ""
                    beneficiaryName = profile.beneficiaryName
                    isSambaEnabled = profile.sambaEnabled ?: false
                }
            }
        }
    }
}
