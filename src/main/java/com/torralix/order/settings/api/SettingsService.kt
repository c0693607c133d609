/*
 * Retrofit endpoint declarations for a user's settings and profile; each method returns a Call
 * that SettingsRepositoryImpl enqueues. All three send the same version 2 vendor Accept header and
 * put userId into the path.
 */
package com.torralix.order.settings.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.settings.api.model.EmailAndNameRequest
import com.torralix.order.settings.api.model.SettingsRequest
import com.torralix.order.settings.api.model.SettingsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsService {

    @GET("users/{user_id}/settings")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun getProfileSettings(@Path("user_id") userId: String?): Call<SettingsResponse>

    @POST("users/{user_id}/settings")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun updateProfileSettings(@Path("user_id") userId: String?, @Body settingsRequest: SettingsRequest): Call<Any>

    /**
     * Unlike the two settings endpoints, this PUTs to the user resource itself and answers with an
     * AuthResponse rather than settings.
     */
    @PUT("users/{user_id}")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun updateEmailAndName(@Path("user_id") userId: String?, @Body emailAndNameRequest: EmailAndNameRequest): Call<AuthResponse>
}
