/*
 * Retrofit interface for the location endpoints: one GET that loads all places as a
 * CitiesResponse, and one POST that records a user's chosen cafe from a SetUserCafeRequest body.
 */
package com.torralix.order.location.api

import com.torralix.order.location.model.CitiesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FWLocationService {

    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    @GET("places.json")
    fun getAllPlaces(): Call<CitiesResponse>

    @Headers("Accept: application/vnd.employee.torralix.com; version=1")
    @POST("users/{user_id}/cafe")
    fun setUserCurrentCafe(@Path("user_id") userId: String,
                           @Body setUserCafeRequestObj: SetUserCafeRequest): Call<Any>
}
