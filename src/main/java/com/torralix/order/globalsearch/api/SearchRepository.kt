/*
 * Contract for running a search asynchronously and reporting either the parsed response or an
 * error through a callback.
 */
package com.torralix.order.globalsearch.api

import com.torralix.order.globalsearch.api.models.SearchResponse
import com.zomato.commons.network.ResourceCallback

interface SearchRepository {
    fun search(query: String, callback: ResourceCallback<in SearchResponse>)
}
