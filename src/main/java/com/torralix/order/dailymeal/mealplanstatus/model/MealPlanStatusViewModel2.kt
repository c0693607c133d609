/*
 * Holds the screen state as two MutableLiveData streams of Resource, one for loading the plan
 * status and one for cancelling the plan. Each action first sets loading, then calls
 * MealPlanStatusFetcher with mealId, and the callback replaces the value with success or error, so
 * observers always see loading before the result.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import android.arch.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.torralix.order.support.api.models.SupportResponse

/**
 * mealId serves as the order id for both the status fetch and the cancel request.
 */
class MealPlanStatusViewModel2(val mealId: String, private val forceRefresh: Boolean, private val mealPlanStatusFetcher: MealPlanStatusFetcher) {
    val statusLiveData = MutableLiveData<Resource<MealPlanStatusResponse>>()
    val cancelLiveData = MutableLiveData<Resource<SupportResponse>>()

    fun fetchStatus() {
        // Assigning value uses LiveData setValue, which is allowed only on the main thread.
        statusLiveData.value = Resource.FACTORY.loading()

        mealPlanStatusFetcher.fetchMealPlanStatus(mealId, forceRefresh, object: ResourceCallback<MealPlanStatusResponse> {
            override fun onSuccess(response: MealPlanStatusResponse) {
                statusLiveData.value = Resource.FACTORY.success(response)
            }

            override fun onError(error: Throwable?) {
                statusLiveData.value = Resource.FACTORY.error()
            }
        })
    }

    fun cancelMealPlan() {
        cancelLiveData.value = Resource.FACTORY.loading()

        mealPlanStatusFetcher.cancelMealPlan(mealId, object: ResourceCallback<SupportResponse>{
            override fun onSuccess(response: SupportResponse) {
                cancelLiveData.value = Resource.FACTORY.success(response)
            }

            override fun onError(error: Throwable?) {
               // Unlike the status error, this error carries a message, which is null when error
               // or its message is null.
               cancelLiveData.value = Resource.FACTORY.error(error?.message)
            }
        })

    }
}
