/*
 * Sends an app rating through the Retrofit AppRatingService and hands the result back through a
 * ResourceCallback.
 */
package com.torralix.order.apprating

import com.torralix.order.apprating.model.AppRatingRequest
import com.torralix.order.apprating.api.AppRatingService
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class AppRatingRepositoryImpl(private val service: AppRatingService) : AppRatingRepository {

    override fun rate(
        userId: String,
        appRatingRequestBody: AppRatingRequest, callback: ResourceCallback<Any>
    ) {
        val call = service.rateApp(userId, appRatingRequestBody)
        // enqueue returns at once; the outcome arrives later on RateAppCallback.
        call.enqueue(RateAppCallback(callback))
    }

    /**
     * Adapts ApiCallback's two outcomes to the ResourceCallback, passing the throwable or response
     * on unchanged.
     */
    class RateAppCallback(private val callback: ResourceCallback<Any>) :
        ApiCallback<Any>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: Any) {
            callback.onSuccess(response)
        }
    }
}
