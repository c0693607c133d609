/*
 * Retrofit interface for the meal-rating endpoints: one GET that fetches the feedback tags and one
 * POST that sends a rating, both with the same versioned Accept header.
 */
package com.torralix.order.dailymeal.mealrating.repo

import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MealRatingService {

  @GET("app_tags/feedback")
  @Headers("Accept: application/vnd.employee.caterer.example; version=4")
  fun getFeedbackTags(): Call<FeedbackTagsResponse>

  //Rate order
  @Headers("Accept: application/vnd.employee.caterer.example; version=4")
  @POST("scheduled_orders/{order_id}/rate")
  fun rateOrder(@Path("order_id") orderId: String?, @Body rateOrderRequestBody: RatingRequest?): Call<RateOrderResponse>
}
