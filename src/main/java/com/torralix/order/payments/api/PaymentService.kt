/*
 * Declares the Retrofit endpoint that fetches payment providers with a versioned Accept header.
 * Retrofit drops any query parameter whose value is null, so each argument is optional.
 */
package com.torralix.order.payments.api

import com.torralix.order.payments.models.PaymentMethodsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PaymentService {
    @GET("payments/providers.json")
    @Headers("Accept: application/vnd.employee.foodapp.example; version=2")
    fun getAllPaymentMethods(
            @Query("type") type: String?,
            @Query("payload") payload: String?,
            @Query("location") location: String?
    ): Call<PaymentMethodsResponse>
}
