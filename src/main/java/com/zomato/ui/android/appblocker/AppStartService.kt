/*
 * Retrofit interface that issues a GET to start.json with caller-supplied query parameters and
 * returns an untyped call.
 */
package com.zomato.ui.android.appblocker

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AppStartService {

    @GET("start.json")
    fun getAppStartResponse(
        @QueryMap params: Map<String, String>
    ): Call<Any>
}
