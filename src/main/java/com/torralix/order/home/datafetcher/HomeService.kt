/*
 * Retrofit endpoint for one page of home data. The Accept header pins the version of the response
 * format.
 */
package com.torralix.order.home.datafetcher

import com.torralix.order.home.model.HomeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HomeService {

    @GET(value = "food_counters.json")
    @Headers("Accept: application/vnd.employee.sampleapp.example; version=2")
    fun getHomeData(@Query("page") page: Int): Call<HomeResponse>

}
