/*
 * Hands the repository's pager items to the fragment; the nested factory supplies the repository
 * as a constructor argument.
 */
package com.torralix.order.onboarding

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class OnBoardingViewModel(private val repository: OnBoardingItemsRepository) : ViewModel() {


    fun getPagerItems(): MutableList<OnBoardingPagerItem> {
        return repository.getPagerItems()
    }

    class OnBoardingViewModelFactory(private val repository: OnBoardingItemsRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns an OnBoardingViewModel, so it must only be asked
         * for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OnBoardingViewModel(repository) as T
        }

    }
}
