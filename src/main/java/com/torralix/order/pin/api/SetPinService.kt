/*
 * Retrofit endpoint definitions for the PIN flow. Each method substitutes the user id into the
 * path and returns a Call that does nothing until the caller enqueues or executes it.
 */
package com.torralix.order.pin.api

import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SetPinService {

    /**
     * Asks for version 2 in the Accept header, while both OTP endpoints below ask for version 1;
     * the password body is sent as the request body.
     */
    @PATCH("users/{user_id}/passwords")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun setPin(@Path("user_id") userId: String, @Body body: PasswordRequestBody): Call<SupportResponse>

    @GET("users/{user_id}/otps/request?type=change_pin")
    @Headers("Accept: application/vnd.employee.torralix.com; version=1")
    fun sendPinOtp(@Path("user_id") userId: String): Call<Any>

    @POST("users/{user_id}/otps/resend")
    @Headers("Accept: application/vnd.employee.torralix.com; version=1")
    fun resendOtp(@Path("user_id") userId: String, @Body body: OtpRequest): Call<Any>
}
