/*
 * Fetches home data over the network by enqueuing the Retrofit call, so it runs asynchronously. A
 * small adapter relays success or failure to the caller's callback.
 */
package com.torralix.order.home.datafetcher

import com.torralix.order.home.model.HomeResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class RemoteHomeDataFetcher(private val homeService: HomeService) : HomeDataFetcher {

    override fun fetch(page: Int, callback: ResourceCallback<in HomeResponse>) {
        homeService.getHomeData(page).enqueue(HomeCallback(callback))
    }

    class HomeCallback(private val callback: ResourceCallback<in HomeResponse>): ApiCallback<HomeResponse>() {
        override fun onSuccess(response: HomeResponse) {
            callback.onSuccess(response)
        }

        /**
         * The error may be null, and it is passed on unchanged as onError.
         */
        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }
    }

}
