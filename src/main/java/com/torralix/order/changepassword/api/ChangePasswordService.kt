/*
 * Retrofit interface for the change-password endpoints; each method returns an unexecuted Call
 * that the repository enqueues. The Accept header sets the API version per endpoint: version 2 for
 * setting the password, and version 1 for both OTP calls. The user ID fills the path in every
 * request.
 */
package com.torralix.order.changepassword.api

import com.torralix.order.otp.api.request.OtpRequest
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ChangePasswordService {
    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @PATCH("users/{user_id}/passwords")
    fun setPassword(@Path("user_id") userId: String,
                    @Body body: PasswordRequestBody):
            Call<SupportResponse>

    /**
     * The type query is written into the path string, so this endpoint cannot request any other
     * OTP type.
     */
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @GET("users/{user_id}/otps/request.json?type=change_password")
    fun resetWithOtp(@Path("user_id") userId: String):
            Call<Any>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @POST("users/{user_id}/otps/resend")
    fun resendOtp(@Path("user_id") userId: String, @Body body: OtpRequest):
            Call<Any>
}
