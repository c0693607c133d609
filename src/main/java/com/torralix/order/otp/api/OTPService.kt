/*
 * Declares the Retrofit endpoints for three OTP flows: payment, user creation and forgotten
 * password. Each flow has a verify call and a resend call that post an OtpRequest body.
 * OtpCallbackApiImpl enqueues these calls and adapts their results. The Accept header pins an API
 * version per endpoint: the payment calls and the forgotten-password verify use version 2, and the
 * rest use version 1.
 */
package com.torralix.order.otp.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface OTPService {

    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("payments/otps/verify")
    fun verifyPaymentOtp(@Body request: OtpRequest): Call<SupportResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("payments/otps/resend")
    fun resendPaymentOtp(@Body request: OtpRequest): Call<Any>

    /**
     * userId fills the URL path, so a null value cannot be used; Retrofit throws when it builds
     * the request.
     */
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @POST("users/{user_id}/otps/resend")
    fun resendUserCreationOtp(@Path("user_id") userId: String?, @Body request: OtpRequest): Call<Any>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @POST("users/{user_id}/otps/verify")
    fun verifyUserCreationOtp(@Path("user_id") userId: String?, @Body request: OtpRequest): Call<AuthResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @POST("users/passwords/verify.json")
    fun verifyForgotPasswordOtp(@Body request: OtpRequest): Call<AuthResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @POST("users/passwords/resend")
    fun resendForgotPasswordOtp(@Body request: OtpRequest): Call<Any>
}
