/*
 * Retrofit endpoint that fetches one food counter's menu, putting the counter id into the path and
 * sending a fixed versioned Accept header.
 */
package com.torralix.order.menu.api

import com.torralix.order.menu.api.models.MenuResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MenuService {
    @GET("food_counters/{counter_id}")
    @Headers("Accept: application/vnd.employee.foodorder.example; version=2")
    fun getMenu(@Path("counter_id") counter_id: String): Call<MenuResponse>
}
