/*
 * Retrofit declaration of the two notification endpoints, with paths relative to the base URL of
 * the Retrofit instance that creates it. Both requests send the same Accept header, so a version
 * change must be made in both places.
 */
package com.torralix.order.notification.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import com.torralix.order.notification.api.model.NotificationIdsRequest
import com.torralix.order.notification.api.model.NotificationsResponse

interface NotificationsService {

    @Headers(value = ["Accept: application/vnd.employee.vendor.example; version=2"])
    @GET("notifications")
    fun getNotifications(): Call<NotificationsResponse>

    @Headers(value = ["Accept: application/vnd.employee.vendor.example; version=2"])
    @POST("notifications/read")
    fun markAsRead(@Body request: NotificationIdsRequest): Call<Any>
}
