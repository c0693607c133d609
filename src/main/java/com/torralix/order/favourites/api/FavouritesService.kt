/*
 * Retrofit declaration of the favourites endpoint, a GET with a versioned Accept header returning
 * a SearchResponse call.
 */
package com.torralix.order.favourites.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import com.torralix.order.globalsearch.api.models.SearchResponse

interface FavouritesService {

    @Headers("Accept: application/vnd.employee.torralix.com; version=2")
    @GET("food_items/favorites")
    fun getFavourites(): Call<SearchResponse>
}
