/*
 * Loads the signed-in user's profile from the server, copies its attributes into UserPreferences
 * and reports the outcome as a Boolean. The value is true once preferences are written, and false
 * when the response has no attributes or the request fails.
 */
package com.torralix.order.splash

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.network.ServiceLocator
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.api.UserLoaderImpl
import com.torralix.order.user.api.UserService
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.ResourceCallback

class SplashRepository {

    /**
     * Exposed through loginState as this same object, which SplashViewModel observes directly.
     */
    private val loginStatus = SingleLiveEvent<Boolean>()

    val loginState
        get() = loginStatus

    fun fetchUserProfile() {
        val prefs: UserPreferences = UserPreferencesManager()
        UserLoaderImpl(ServiceLocator.ServiceFactory.create(UserService::class.java)).loadUser(prefs.userId, object : ResourceCallback<AuthResponse> {
            override fun onSuccess(response: AuthResponse) {
                val userProfile = response.data?.attributes
                if (userProfile != null) {
                    // Missing fields fall back to defaults: empty strings, false for most flags
                    // and 0 for the balance. havePin and simplApproved default to true, and
                    // beneficiaryName is stored as received, null included.
                    prefs.userName = userProfile.name ?: ""
                    prefs.email = userProfile.email ?: ""
                    prefs.phoneNumber = userProfile.mobile ?: ""
                    prefs.isUserActivated = userProfile.activated ?: false
                    prefs.hasUserSelectedCafe = userProfile.cafeSelected ?: false
                    prefs.qrCardNumber = userProfile.qrCardNumber ?: ""
                    prefs.qrCode = userProfile.qrCode ?: ""
                    prefs.e2zBalance = userProfile.e2zBalance?.toFloat() ?: 0f
                    prefs.isE2zEnabled = userProfile.e2zEnabled ?: false
                    // Inverted: appRatingStatus true stores false and appRatingStatus false stores
                    // true; a null status stores false.
                    prefs.isRatedApp = userProfile.appRatingStatus?.not() ?: false
                    prefs.isPinSet = userProfile.havePin ?: true
                    prefs.beneficiaryName = userProfile.beneficiaryName
                    prefs.isSimplApproved = userProfile.simplApproved ?: true
                    prefs.isSambaEnabled = userProfile.sambaEnabled ?: false
                    loginState.value = true
                } else {
                    loginState.value = false
                }
            }

            override fun onError(e: Throwable?) {
                loginState.value = false
            }
        })
    }
}
