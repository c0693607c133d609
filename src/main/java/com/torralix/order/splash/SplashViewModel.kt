/*
 * Connects SplashRepository to the activity: checkLogin starts the profile fetch, and each result
 * the repository posts is republished on this ViewModel's own loginState.
 */
package com.torralix.order.splash

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.zomato.commons.analytics.SingleLiveEvent

class SplashViewModel(private val splashRepository: SplashRepository) : NitroOverlayLiveDataViewModel() {

    private val navigationState = SingleLiveEvent<Boolean>()

    val loginState: SingleLiveEvent<Boolean>
        get() = navigationState

    init {
        // Every value the repository posts is relayed unchanged to loginState.
        splashRepository.loginState.observeForever { loginState.value = it }
    }

    fun checkLogin() {
        splashRepository.fetchUserProfile()
    }

    /**
     * Needed because SplashViewModel takes a constructor argument; it ignores modelClass and
     * always builds a SplashViewModel, hence the unchecked cast.
     */
    class SplashViewModelFactory(private val splashRepository: SplashRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SplashViewModel(splashRepository) as T
        }
    }
}
