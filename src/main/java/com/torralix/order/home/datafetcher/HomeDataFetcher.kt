/*
 * Defines the contract for fetching one page of home data and returning it through a callback.
 */
package com.torralix.order.home.datafetcher

import com.torralix.order.home.model.HomeResponse
import com.zomato.commons.network.ResourceCallback

interface HomeDataFetcher {
    fun fetch(page: Int, resourceCallback: ResourceCallback<in HomeResponse>)
}
