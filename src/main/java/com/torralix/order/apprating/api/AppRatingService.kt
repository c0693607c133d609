/*
 * Retrofit declaration of the rating POST: the user id fills the path, the request becomes the
 * body, and the response stays untyped.
 */
package com.torralix.order.apprating.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.torralix.order.apprating.model.AppRatingRequest

interface AppRatingService {
    @Headers("Accept: application/vnd.employee.mealorder.example; version=2")
    @POST("users/{user_id}/app/rate")
    fun rateApp(@Path("user_id") user_id: String, @Body appRatingRequestBody: AppRatingRequest): Call<Any>
}
