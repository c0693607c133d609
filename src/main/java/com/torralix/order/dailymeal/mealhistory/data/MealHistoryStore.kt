/*
 * Tracks the paging position for meal history and publishes each request's loading, success or
 * error state through the state LiveData. refresh resets page to 1 and then loads. Each successful
 * load sets hasMore from whether the returned list was non-empty, then advances page.
 */
package com.torralix.order.dailymeal.mealhistory.data

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.dailymeal.mealhistory.data.model.MealHistoryResponse
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class MealHistoryStore(private val mealHistoryFetcherImpl: MealHistoryFetcher) {

    val state = MutableLiveData<Resource<MealHistoryResponse>>()

    var page = 1
        private set
    var hasMore = true
        private set

    fun refresh(refresh: Boolean) {
        page = 1
        loadPage(refresh)
    }

    fun loadPage(refresh: Boolean) {
        state.value = Resource.loading()

        // The second argument is 1 when refresh is true and 0 otherwise.
        mealHistoryFetcherImpl.fetchMeals(page, if (refresh) 1 else 0, object: ResourceCallback<MealHistoryResponse> {
            override fun onSuccess(response: MealHistoryResponse) {
                hasMore = !ListUtils.isNullOrEmpty(response.data)
                state.value = Resource.success(response)
                // Page only advances on success, so after an error the next loadPage asks for the
                // same page again.
                page++
            }

            override fun onError(t: Throwable?) {
                state.value = Resource.error(t?.message)
            }
        })
    }

}
