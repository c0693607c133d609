/*
 * Holds the intro content load as LiveData. loadIntro marks the state as loading, asks the
 * repository for content, and then replaces the state with success or error.
 */
package com.torralix.order.dailymeal.mealhome.repo

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.dailymeal.mealhome.repo.model.DailyMealIntroResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class MealPlanHomeStore(private val mealPlanHomeApiInteractorImp: DailyMealIntroRepository) {

    /**
     * Has no value until loadIntro is first called.
     */
    val state = MutableLiveData<Resource<DailyMealIntroResponse>>()

    fun loadIntro() {
        // Loading is set first so observers see it before the callback can replace it.
        state.value = Resource.FACTORY.loading()

        mealPlanHomeApiInteractorImp.fetchIntroContent(object : ResourceCallback<DailyMealIntroResponse> {
            override fun onSuccess(response: DailyMealIntroResponse) {
                state.value = Resource.FACTORY.success(response)
            }

            override fun onError(t: Throwable?) {
                // The throwable is dropped, so observers get an error with no cause attached.
                state.value = Resource.FACTORY.error()
            }
        })
    }
}
