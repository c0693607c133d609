/*
 * Retrofit interface for the two support endpoints. Each method returns an unexecuted Call that
 * the repositories enqueue. The contact POST sends a ContactRequest as its JSON body, and the FAQ
 * GET takes no parameters. The two calls pin different versions, 1 and 2.
 */
package com.torralix.order.support.api

import com.torralix.order.support.api.models.ContactRequest
import com.torralix.order.support.api.models.SupportFaqResponse
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SupportService {

    // The API version is selected through the Accept header.
    @Headers("Accept: application/vnd.employee.foodorders.example; version=1")
    @POST("help/contact.json")
    fun contactSupport(@Body request: ContactRequest): Call<SupportResponse>

    @Headers("Accept: application/vnd.employee.foodorders.example; version=2")
    @GET("app_tags/support")
    fun getSupportData(): Call<SupportFaqResponse>
}
