/*
 * Retrofit declarations of the authentication endpoints used by AuthApiRepository. Each Accept
 * header picks the API version the server answers with: version 1 for login, forgot password and
 * logout, and version 2 for sign-up and reset.
 */
package com.torralix.order.auth.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.DELETE
import retrofit2.http.POST
import com.torralix.order.auth.api.model.AuthRequest
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.auth.api.model.ForgotPasswordRequest
import com.torralix.order.auth.api.model.LoginRequest
import com.torralix.order.auth.api.model.UpdatePasswordRequest

interface AuthService {
    @Headers("Accept: application/vnd.employee.mealorder.example; version=1")
    @POST("auth/login")
    fun login(@Body loginRequest: LoginRequest): Call<AuthResponse>

    @Headers("Accept: application/vnd.employee.mealorder.example; version=2")
    @POST("auth")
    fun signUp(@Body authRequest: AuthRequest): Call<AuthResponse>

    @Headers("Accept: application/vnd.employee.mealorder.example; version=2")
    @POST("users/passwords/reset")
    fun updatePassword(@Body updatePasswordRequestBody: UpdatePasswordRequest?): Call<AuthResponse>

    /**
     * The reply is untyped because ForgotPasswordCallback only checks whether the status was
     * successful.
     */
    @Headers("Accept: application/vnd.employee.mealorder.example; version=1")
    @POST("users/passwords/forgot")
    fun forgotPassword(
        @Body forgotPasswordRequest: ForgotPasswordRequest?
    ): Call<Any>

    /**
     * DELETE without a body; LogOutCallback ignores whatever comes back.
     */
    @Headers("Accept: application/vnd.employee.mealorder.example; version=1")
    @DELETE("auth/logout")
    fun logOut(): Call<Any>
}
