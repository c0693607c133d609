/*
 * Retrofit declaration of the OTP endpoint: a POST whose JSON body is a LinkWalletRequest and
 * whose reply is parsed into a LinkWalletResponse, with a fixed versioned Accept header on every
 * call.
 */
package com.torralix.order.payments.linking.api

import com.torralix.order.payments.linking.api.models.LinkWalletRequest
import com.torralix.order.payments.linking.api.models.LinkWalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LinkWalletService {

    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("payments/otps/new.json")
    fun requestPaymentOtp(@Body linkWalletRequest: LinkWalletRequest): Call<LinkWalletResponse>
}
