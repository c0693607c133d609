/*
 * Fetches the daily meal intro content from the service asynchronously and hands the result to a
 * ResourceCallback.
 */
package com.torralix.order.dailymeal.mealhome.repo

import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealhome.repo.model.DailyMealIntroResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class DailyMealIntroRepository(private val fawDailyMealService: FawDailyMealService) {

    fun fetchIntroContent(callback: ResourceCallback<in DailyMealIntroResponse>) {
        // The call is enqueued, so the callback runs later. A failure's throwable, which may be
        // null, goes to onError, and a parsed response goes to onSuccess.
        fawDailyMealService.getDailyMealIntroContent().enqueue(object : ApiCallback<DailyMealIntroResponse>() {

            override fun onFailure(t: Throwable?) {
                callback.onError(t)
            }

            override fun onSuccess(response: DailyMealIntroResponse) {
                callback.onSuccess(response)
            }
        })
    }
}
