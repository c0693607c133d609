/*
 * Declares the Retrofit endpoints for the referral lookup and the company assignment, each
 * returning an unexecuted Call that callers enqueue. The Accept headers request version 2 of the
 * API for referral and version 4 for assignment.
 */
package com.torralix.order.qrcode.api

import com.torralix.order.qrcode.api.model.AssignCompanyRequest
import com.torralix.order.qrcode.api.model.AssignCompanyResponse
import com.torralix.order.qrcode.api.model.ReferFriendsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface QRCodeService {

    @GET("users/{user_id}/refer")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun getReferFriendsResponse(@Path("user_id") userId: String): Call<ReferFriendsResponse>

    @POST("users/{user_id}/companies/assign")
    @Headers("Accept: application/vnd.employee.torralix.com; version=4")
    fun assignCompany(@Path("user_id") userId: String?, @Body request: AssignCompanyRequest): Call<AssignCompanyResponse>

}
