/*
 * Launch screen that picks the next screen and then finishes itself. It routes from stored
 * preferences. When hasBeneficiaryName reports false, it asks SplashViewModel to fetch the
 * profile. A true result runs the same routing again on the refreshed preferences, and a false
 * result sends the user to onboarding.
 */
package com.torralix.order.splash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.auth.login.LoginActivity
import com.torralix.order.home.HomeActivity
import com.torralix.order.location.activity.SelectCafeActivity
import com.torralix.order.location.model.LocationStore
import com.torralix.order.onboarding.OnBoardingActivity
import com.torralix.order.qrcode.ScanQRActivity
import com.torralix.order.user.UserPreferencesManager
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SplashActivity : ZToolBarActivity() {

    /**
     * Created on first access, which in this class happens only on the profile-fetch path.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, SplashViewModel.SplashViewModelFactory(SplashRepository())).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Lays the content out as if the status bar were hidden, with stable insets.
        setFullscreen()
        routeUser()
    }

    private fun setFullscreen() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun routeUser() {

        // Requirements
        // 1. If user tokens are not present then show welcome screen
        // 2. No attributes call required  && user hasn't selected a cafe then route to SelectCafeActivity
        // 3. User hasn't entered then Beneficiary Name then redirect to QRScanActivity
        val userPreferences = UserPreferencesManager()
        // Any missing token, client id, user id or phone number means onboarding; finish() keeps
        // the splash out of the back stack.
        if (userPreferences.accessToken.isNullOrEmpty() || userPreferences.clientId.isNullOrEmpty() || userPreferences.userId.isNullOrEmpty() || userPreferences.phoneNumber.isNullOrEmpty()) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
            return
        }

        // An activated user with a beneficiary name goes home if a location is stored, otherwise
        // to cafe selection. An activated user with an empty name goes to QR scanning. Anyone not
        // activated goes to login.
        if (userPreferences.hasBeneficiaryName()) {
            if (userPreferences.isUserActivated && !userPreferences.beneficiaryName.isNullOrEmpty()) {
                val hasSelectedLocation = LocationStore().hasFwLocation()
                if (hasSelectedLocation) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                } else {
                    SelectCafeActivity.start(this)
                    finish()
                }
            } else if (userPreferences.isUserActivated && userPreferences.beneficiaryName.isNullOrEmpty()) {
                startActivity(Intent(this, ScanQRActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        } else {
            // Fetch the user profile first, then route again
            observeLoginState()
        }
    }

    private fun observeLoginState() {
        viewModel.loginState.observe(this, Observer {
            when (it) {
                null -> {}
                true -> routeUser()
                false -> {
                    startActivity(Intent(this@SplashActivity, OnBoardingActivity::class.java))
                    finish()
                }
            }
        })

        // The observer is attached before the fetch starts, so the result already has a listener
        // when it arrives.
        viewModel.checkLogin()
    }
}
