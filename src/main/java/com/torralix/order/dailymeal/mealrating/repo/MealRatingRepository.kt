/*
 * Wraps MealRatingService for the OrderRatingRepository interface. Each method enqueues its call
 * asynchronously and passes the ApiCallback result on unchanged: a failure goes to onError,
 * including a null throwable, and a parsed response goes to onSuccess.
 */
package com.torralix.order.dailymeal.mealrating.repo

import com.torralix.order.network.ApiCallback
import com.torralix.order.orderrating.api.OrderRatingRepository
import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.zomato.commons.network.ResourceCallback

class MealRatingRepository(private val mealRatingService: MealRatingService) : OrderRatingRepository {

  override fun rateOrder(
    orderId: String,
    rateOrderRequestBody: RatingRequest,
    callback: ResourceCallback<in RateOrderResponse>
  ) {
    // The order id and body pass straight to the service, so an empty id still becomes the path
    // segment of the request.
    mealRatingService.rateOrder(orderId, rateOrderRequestBody).enqueue(object : ApiCallback<RateOrderResponse>() {
      override fun onFailure(t: Throwable?) {
        callback.onError(t)
      }

      override fun onSuccess(responseData: RateOrderResponse) {
        callback.onSuccess(responseData)
      }
    })
  }

  override fun getFeedbackTags(callback: ResourceCallback<in FeedbackTagsResponse>) {
    mealRatingService.getFeedbackTags().enqueue(object : ApiCallback<FeedbackTagsResponse>() {
      override fun onFailure(t: Throwable?) {
        callback.onError(t)
      }

      override fun onSuccess(responseData: FeedbackTagsResponse) {
        callback.onSuccess(responseData)
      }
    })
  }
}
