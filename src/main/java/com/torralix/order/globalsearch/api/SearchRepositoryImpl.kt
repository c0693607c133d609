/*
 * Adapts the Retrofit search call to the repository callback: the request is enqueued
 * asynchronously and its outcome is forwarded unchanged.
 */
package com.torralix.order.globalsearch.api

import com.torralix.order.globalsearch.api.models.SearchResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class SearchRepositoryImpl(private val searchService: GlobalSearchService) : SearchRepository {

    override fun search(query: String, callback: ResourceCallback<in SearchResponse>) {
        searchService.getSearchResults(query).enqueue(object : ApiCallback<SearchResponse>() {

            // The throwable may be null, and it is passed to onError as is.
            override fun onFailure(t: Throwable?) {
                callback.onError(t)
            }

            override fun onSuccess(result: SearchResponse) {
                callback.onSuccess(result)
            }
        })
    }
}
