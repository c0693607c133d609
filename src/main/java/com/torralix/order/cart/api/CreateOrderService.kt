/*
 * Retrofit interface for the order endpoints, each returning a Call that CartOrderApiImpl
 * enqueues. Each method fixes its own Accept header with a vendor media type and version
 * parameter, so the version is chosen per endpoint. Order creation and availability use 2,
 * updateOrder uses 1 and cart validation uses 3.
 */
package com.torralix.order.cart.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import com.torralix.order.support.api.models.SupportResponse

interface CreateOrderService {
    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("orders.json")
    fun createOrder(@Body request: CreateOrderRequest): Call<CreateOrderResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @PUT("orders/{order_id}.json")
    fun updateOrder(@Path("order_id") orderId:String?, @Body request: UpdateOrderRequest): Call<Any>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("food_items/availability.json")
    fun areItemsAvailable(@Body request: CartAvailabilityRequest): Call<SupportResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=3")
    @POST("carts/validate.json")
    fun validateCartItems(@Body request: ValidateCartRequest): Call<CartValidationResponse>
}
