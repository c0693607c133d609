/*
 * Turns the repository's swapResult resources into three one-shot events for the dialog: the new
 * order id, a loading flag and error text. The repository is observed from init, so Factory must
 * supply the one the fragment built. refresh starts the fetch.
 */
package com.torralix.order.dailymeal.swapmeal

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource

class SwapMealViewModel(private val repository: MealSwapRepository) : ViewModel() {
    // new order id once the swap succeeds
    val swapResult = SingleLiveEvent<String?>()

    // repository loading, showing progressbar
    val loading = SingleLiveEvent<Boolean>()

    // repository error, showing toast
    val errorMessage = SingleLiveEvent<String>()

    init {
        // A LOADING status sets loading to true; an ERROR status sets it to false, then sends the
        // message.
        repository.swapResult.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    // Sends null when the response or its order id is missing.
                    swapResult.value = it.data?.orderId
                }
                Resource.Status.LOADING -> {
                    loading.value = true
                }
                Resource.Status.ERROR -> {
                    loading.value = false
                    errorMessage.value = it.message ?: "Failed to change order"
                }
            }
        }
    }

    fun refresh() {
        repository.fetchMeals()
    }

    class Factory(private val repo: MealSwapRepository) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a SwapMealViewModel whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SwapMealViewModel(repo) as T
        }
    }

}
