/*
 * Retrofit endpoint for global search: a GET on food_items that sends the query as the search
 * parameter.
 */
package com.torralix.order.globalsearch.api

import com.torralix.order.globalsearch.api.models.SearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface GlobalSearchService {

    @GET("food_items")
    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    fun getSearchResults(@Query("search") query: String): Call<SearchResponse>
}
