/*
 * Declares the Retrofit endpoints for rating an order and loading feedback tags; each method
 * returns an unexecuted Call that the repository enqueues, and both send the same versioned Accept
 * header.
 */
package com.torralix.order.orderrating.api

import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OrderRatingApiService {

    @POST("orders/{order_id}/rate")
    @Headers("Accept: application/vnd.employee.foodorder.example; version=1")
    fun rateOrder(@Path("order_id") orderId: String, @Body rateOrderRequestBody: RatingRequest):
            Call<RateOrderResponse>

    @GET("app_tags/feedback")
    @Headers("Accept: application/vnd.employee.foodorder.example; version=1")
    fun getFeedbackTags(): Call<FeedbackTagsResponse>

}
