/*
 * Retrofit declaration of the GET request for app configuration, which sends a versioned Accept
 * header on every call.
 */
package com.torralix.order.home.appconfig

import com.torralix.order.home.appconfig.response.ConfigResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.Call

interface AppConfigService {
    @Headers("Accept: application/vnd.employee.orderapp.example; version=2")
    @GET("app_items.json")
    fun getAppConfig(): Call<ConfigResponse>
}
