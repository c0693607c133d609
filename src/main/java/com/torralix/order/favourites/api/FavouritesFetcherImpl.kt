/*
 * Adapts FavouritesService to FavouritesFetcher by enqueuing the GET call. It passes the success
 * body to onSuccess and the failure throwable to onError.
 */
package com.torralix.order.favourites.api

import com.torralix.order.globalsearch.api.models.SearchResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class FavouritesFetcherImpl(private val favouritesService: FavouritesService) : FavouritesFetcher {

    override fun fetchFavourites(callback: ResourceCallback<SearchResponse>) {
        favouritesService.getFavourites().enqueue(object : ApiCallback<SearchResponse>() {

            override fun onSuccess(response: SearchResponse) {
                callback.onSuccess(response)
            }

            // A null throwable is forwarded unchanged, so onError must accept null.
            override fun onFailure(throwable: Throwable?) {
                callback.onError(throwable)
            }
        })
    }
}
