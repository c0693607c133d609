/*
 * Retrofit interface that fetches a user by id from users/{user_id}, requesting version 4 of the
 * vendor media type.
 */
package com.torralix.order.user.api

import com.torralix.order.auth.api.model.AuthResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface UserService {
    @Headers("Accept: application/vnd.employee.torralix.com; version=4")
    @GET("users/{user_id}")
    fun getUser(@Path("user_id") userId: String?): Call<AuthResponse>
}
