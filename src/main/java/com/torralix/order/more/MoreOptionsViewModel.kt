/*
 * Backs the more-options screen. It reads user details and the wallet balance from UserPreferences
 * into display fields, and turns each click handler into a one-shot event that the fragment
 * observes. Properties and the init block run in declaration order, so creditText exists before
 * init sets it, and the event fields are built after init. Only creditText can change after
 * construction, through refreshCreditText; the other display values stay as they were read when
 * the ViewModel was created.
 */
package com.torralix.order.more

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.view.View
import com.torralix.order.R
import com.torralix.order.user.UserPreferences
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper

class MoreOptionsViewModel(private val userPreferences: UserPreferences, private val moreOptionsRepository: MoreOptionsRepository) : ViewModel() {

    val creditText = MutableLiveData<String>()
    val userName: String?
    val userPhone: String?
    val qrCodeText: String?
    val creditVisibility: Int
    val firstActionDescription: String? = userPreferences.phoneNumber
    /**
     * Formatted the same way as qrCodeText in init, so both hold the same text.
     */
    val secondActionTitle: String? = ResourceHelper.getStringFormatted(R.string.qr_code_more, userPreferences.qrCardNumber)

    init {
        userName = userPreferences.userName
        userPhone = userPreferences.phoneNumber
        qrCodeText = ResourceHelper.getStringFormatted(R.string.qr_code_more, userPreferences.qrCardNumber)
        creditText.value = ResourceHelper.getStringFormatted(R.string.food_at_work_credit_floating, userPreferences.e2zBalance)
        // GONE when E2Z is disabled and VISIBLE otherwise; this value is fixed for the ViewModel's
        // lifetime.
        creditVisibility = if (userPreferences.isE2zEnabled.not()) View.GONE else View.VISIBLE
    }

    val settingsEvent = SingleLiveEvent<Void>()
    val walletEvent = SingleLiveEvent<Void>()
    val supportEvent = SingleLiveEvent<Void>()
    val feedbackEvent = SingleLiveEvent<Void>()
    val aboutEvent = SingleLiveEvent<Void>()
    val privacyPolicyUrl = SingleLiveEvent<String>()
    val offlineRechargeEvent = SingleLiveEvent<Void>()
    val setPinEvent = SingleLiveEvent<Void>()
    val referFriendsEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()

    fun onAccountClicked() {
        // Fires the refer-friends event, so the fragment opens GenerateQRActivity on its
        // refer-friends page.
        referFriendsEvent.call()
    }

    fun onOfflineRechargeClicked() {
        // Offline recharge opens only after a PIN has been set. Until then it sends the user to
        // set one.
        if (userPreferences.isPinSet) {
            offlineRechargeEvent.call()
        } else {
            setPinEvent.call()
        }
    }

    fun onSettingsClicked() {
        settingsEvent.call()
    }

    fun onWalletClicked() {
        walletEvent.call()
    }

    fun onSupportClicked() {
        supportEvent.call()
    }

    fun onFeedbackClicked() {
        feedbackEvent.call()
    }

    fun onAboutClicked() {
        aboutEvent.call()
    }

    fun onPrivacyPolicyClicked() {
        // Sends the fixed privacy-policy address as the event value, and the fragment opens it in
        // a web view.
        privacyPolicyUrl.setValue("https://ordering.example/privacy_policy")
    }

    fun onLogoutClicked() {
        logoutEvent.call()
    }

    fun refreshCreditText() {
        // Uses the same formatting as init and reads the stored balance again.
        creditText.value = ResourceHelper.getStringFormatted(R.string.food_at_work_credit_floating, userPreferences.e2zBalance)
    }

    class Factory(private val userPreferences: UserPreferences, private val moreOptionsRepository: MoreOptionsRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked. Whatever modelClass is requested, a MoreOptionsViewModel is
            // returned, so this factory fits only that class.
            @Suppress("UNCHECKED_CAST")
            return MoreOptionsViewModel(userPreferences = userPreferences, moreOptionsRepository = moreOptionsRepository) as T
        }
    }
}
