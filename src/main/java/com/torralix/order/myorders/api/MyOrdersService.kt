/*
 * Retrofit definition of GET orders, with page and active as query parameters and a fixed
 * versioned Accept header; Retrofit leaves a null active out of the URL.
 */
package com.torralix.order.myorders.api

import com.torralix.order.myorders.api.model.OrdersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MyOrdersService {

    @GET("orders")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun getMyOrders(@Query("page") pageno: Int,
                    @Query("active") active: Boolean?): Call<OrdersResponse>

}
