/*
 * Wraps the meal service's two enqueued calls, item lists and item categories, and forwards each
 * outcome to a caller-supplied ResultListener. Arguments pass through unchanged, nulls included,
 * so any filtering of empty values happens in the caller. A failure reaches onError with whatever
 * throwable the ApiCallback supplies, possibly null, and a success reaches onSuccess with the
 * parsed response. Nothing is cached or retried here.
 */
package com.torralix.order.dailymeal.mealitem.repo

import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealitem.repo.model.MealCategoryResponse
import com.torralix.order.dailymeal.mealitem.repo.model.MealItemResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.analytics.ResultListener

class MealItemFetcher(private val fawDailyMealService: FawDailyMealService) {

    /**
     * The in-projection lets a listener declared for a supertype of MealItemResponse receive the
     * result.
     */
    fun fetchMealItems(category: String?, filter: String?, dateString: String?, callback: ResultListener<in MealItemResponse>) {
        fawDailyMealService.getMealItems(category, filter, dateString).enqueue(object : ApiCallback<MealItemResponse>() {
            override fun onFailure(throwable: Throwable?) {
                callback.onError(throwable)
            }

            override fun onSuccess(response: MealItemResponse) {
                callback.onSuccess(response)
            }
        })
    }

    fun fetchMealItemCategories(filter: String?, dateString: String?, callback: ResultListener<in MealCategoryResponse>) {
        fawDailyMealService.getMealItemCategories(filter, dateString).enqueue(object : ApiCallback<MealCategoryResponse>() {
            override fun onFailure(throwable: Throwable?) {
                callback.onError(throwable)
            }

            override fun onSuccess(response: MealCategoryResponse) {
                callback.onSuccess(response)
            }
        })
    }
}
