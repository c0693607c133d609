/*
 * Loads the meal plan from the daily meal service and exposes the result through one LiveData.
 * fetchMealPlan records a page-open event and posts a loading state. It then enqueues the request,
 * and its callbacks replace the loading state with success or a localized error.
 */
package com.torralix.order.dailymeal.mealplan.repo

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealResponse
import com.torralix.order.network.ApiCallback
import com.torralix.order.network.ServiceLocator
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class MealPlanRepository {

    private val service: FawDailyMealService = ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)
    /**
     * Every fetch returns this same instance, so an observer attached once sees each later
     * loading, success and error state.
     */
    val mealPlanData: MutableLiveData<Resource<CreateMealResponse>> = MutableLiveData()

    fun fetchMealPlan(): LiveData<Resource<CreateMealResponse>> {
        AnalyticsTracker.trackSambaMealPlanPageOpened()
        // setValue must run on the main thread, so fetchMealPlan has to be called from there.
        mealPlanData.setValue(Resource.FACTORY.loading())
        service.getMealPlan().enqueue(object : ApiCallback<CreateMealResponse>() {
            override fun onSuccess(response: CreateMealResponse) {
                mealPlanData.setValue(Resource.FACTORY.success(response))
            }

            override fun onFailure(throwable: Throwable?) {
                mealPlanData.setValue(Resource.FACTORY.error(ResourceHelper.getString(R.string.error_connecting_server)))
            }
        })
        return mealPlanData
    }
}
