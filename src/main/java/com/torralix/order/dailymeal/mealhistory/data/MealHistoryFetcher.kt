/*
 * Requests one page of meal history from the service's getMyMeals call and enqueues it
 * asynchronously. A private adapter then passes the API callback's failure and success on to the
 * caller's ResourceCallback as onError and onSuccess.
 */
package com.torralix.order.dailymeal.mealhistory.data

import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealhistory.data.model.MealHistoryResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class MealHistoryFetcher(private val service: FawDailyMealService) {

    fun fetchMeals(page: Int, limit: Int?, callback: ResourceCallback<MealHistoryResponse>) {
        service.getMyMeals(page, limit).enqueue(MealHistoryFetcher.FetchCallback(callback))
    }

    private class FetchCallback(private val callback: ResourceCallback<MealHistoryResponse>): ApiCallback<MealHistoryResponse>() {

        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: MealHistoryResponse) {
            callback.onSuccess(response)
        }

    }

}
