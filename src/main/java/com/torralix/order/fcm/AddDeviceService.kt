/*
 * Retrofit endpoint posting a DevicePushRequest to a user's device path to register push delivery;
 * the response body is untyped.
 */
package com.torralix.order.fcm

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AddDeviceService {
    @Headers("Accept: application/vnd.employee.company.example; version=2")
    @POST("users/{user_id}/device")
    fun addDeviceAndPush(
            @Path("user_id") userId: String, @Body pushRequest: DevicePushRequest
    ): Call<Any>
}
