/*
 * Sends meal plan requests through FawDailyMealService and relays each outcome to a
 * ResourceCallback. Both methods queue the call with enqueue and return at once; the result
 * arrives later through an ApiCallback whose onSuccess maps to callback.onSuccess and onFailure to
 * callback.onError, passing the Throwable on unchanged.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.network.ApiCallback
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class MealPlanStatusFetcher(private val fawDailyMealService: FawDailyMealService) {
    fun fetchMealPlanStatus(orderId: String, forceRefresh: Boolean, callback: ResourceCallback<MealPlanStatusResponse>) {
        // forceRefresh is passed straight to the service; this class keeps no cache of its own.
        fawDailyMealService.getMealSubscription(orderId, forceRefresh).enqueue(object: ApiCallback<MealPlanStatusResponse>() {
            override fun onSuccess(response: MealPlanStatusResponse) {
                callback.onSuccess(response)
            }

            override fun onFailure(error: Throwable?) {
                callback.onError(error)
            }
        })
    }

    fun cancelMealPlan(orderId: String, callback: ResourceCallback<SupportResponse>) {
        fawDailyMealService.cancelMealPlan(CancelMealPlanRequestBody(orderId)).enqueue(object: ApiCallback<SupportResponse>() {
            override fun onSuccess(response: SupportResponse) {
                callback.onSuccess(response)
            }

            override fun onFailure(error: Throwable?) {
                callback.onError(error)
            }
        })
    }

    /**
     * Body of the cancel request, serialized as a single id field holding the order id.
     */
    data class CancelMealPlanRequestBody(@Expose @SerializedName("id") val orderId: String?)
}
