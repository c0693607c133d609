/*
 * Retrofit definition of the order endpoints, each keyed by an order id substituted into the
 * {order_id} path segment. Calls come back unexecuted, so the caller chooses whether to execute or
 * enqueue them.
 */
package com.torralix.order.orderstatus.api

import com.torralix.order.orderstatus.model.OrderStatusResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderStatusService {

    /**
     * Status lookup is the one endpoint asking for version 2 of the response media type; the
     * others request version 1.
     */
    @GET("orders/{order_id}")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    fun getOrderStatus(@Path("order_id") orderId: String): Call<OrderStatusResponse>

    @POST("orders/{order_id}/cancel")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    fun cancelOrder(@Path("order_id") orderId: String): Call<SupportResponse>

    /**
     * The rating travels as the request body, and the reply maps to RateOrderResponse.
     */
    @POST("orders/{order_id}/rate")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    fun rateOrder(@Path("order_id") orderId: String, @Body ratingRequest: RatingRequest):
            Call<RateOrderResponse>

    /**
     * Invoice delivery is requested with a GET and answered with the same SupportResponse shape as
     * cancellation.
     */
    @GET("orders/{order_id}/invoice")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    fun sendInvoice(@Path("order_id") orderId: String): Call<SupportResponse>
}
