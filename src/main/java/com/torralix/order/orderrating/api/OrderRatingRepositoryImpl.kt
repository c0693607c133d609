/*
 * Implements the repository by enqueuing each Retrofit call and adapting the ApiCallback result to
 * the caller's ResourceCallback. Each request gets its own private wrapper, which forwards a
 * parsed response to onSuccess and a failure to onError, passing the Throwable through unchanged.
 * The API service is the only collaborator and holds no state here.
 */
package com.torralix.order.orderrating.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.zomato.commons.network.ResourceCallback

internal class OrderRatingRepositoryImpl(
    private val api: OrderRatingApiService
) : OrderRatingRepository {

    override fun rateOrder(
        orderId: String,
        rateOrderRequestBody: RatingRequest,
        callback: ResourceCallback<in RateOrderResponse>
    ) {
        // enqueue runs asynchronously, so rateOrder returns before the callback fires.
        api.rateOrder(orderId, rateOrderRequestBody).enqueue(RateOrderCallback(callback))
    }

    override fun getFeedbackTags(callback: ResourceCallback<in FeedbackTagsResponse>) {
        api.getFeedbackTags().enqueue(FeedbackTagsCallback(callback))
    }

    private class RateOrderCallback(
        private val callback: ResourceCallback<in RateOrderResponse>
    ) : ApiCallback<RateOrderResponse>() {

        override fun onSuccess(response: RateOrderResponse) {
            callback.onSuccess(response)
        }

        /**
         * The Throwable may be null and is forwarded as is, so the ResourceCallback must tolerate
         * a null error.
         */
        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }
    }

    private class FeedbackTagsCallback(
        private val callback: ResourceCallback<in FeedbackTagsResponse>
    ) : ApiCallback<FeedbackTagsResponse>() {

        override fun onSuccess(response: FeedbackTagsResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }
    }

}
