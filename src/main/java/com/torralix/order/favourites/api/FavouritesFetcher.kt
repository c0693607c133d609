/*
 * Asynchronous source of the favourites search response, reported through a ResourceCallback.
 */
package com.torralix.order.favourites.api

import com.torralix.order.globalsearch.api.models.SearchResponse
import com.zomato.commons.network.ResourceCallback

interface FavouritesFetcher{

    fun fetchFavourites(callback: ResourceCallback<SearchResponse>)
}
