/*
 * Retrofit endpoints for the benefits screen. A GET reads the promo status and a POST links the
 * promo, both for the user id placed in the path and both sending a versioned Accept header.
 */
package com.torralix.order.zbenefits.api

import com.torralix.order.zbenefits.model.ZBenefitsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ZBenefitsService {

    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    @GET("users/{user_id}/zpromo_status")
    fun getZBenefitsResponse(@Path("user_id") userId: String): Call<ZBenefitsResponse>

    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    @POST("users/{user_id}/zpromo_link")
    fun linkZPromo(@Path("user_id") userId: String): Call<ZBenefitsResponse>
}
