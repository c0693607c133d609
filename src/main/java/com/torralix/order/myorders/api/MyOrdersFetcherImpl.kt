/*
 * Connects the Retrofit service to ResourceCallback. Each fetch enqueues one getMyOrders call and
 * passes its failure or its parsed response straight on to the caller's callback.
 */
package com.torralix.order.myorders.api

import com.torralix.order.myorders.api.model.OrdersResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class MyOrdersFetcherImpl(private val myOrdersService: MyOrdersService) : MyOrdersFetcher {

    override fun fetchMyOrders(page: Int, active: Boolean?, callback: ResourceCallback<in OrdersResponse>) {
        val apiCallback = object : ApiCallback<OrdersResponse>() {
            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }

            override fun onSuccess(response: OrdersResponse) {
                callback.onSuccess(response)
            }
        }
        // enqueue runs the request asynchronously, so fetchMyOrders returns before either callback
        // method fires.
        myOrdersService.getMyOrders(page, active).enqueue(apiCallback)
    }
}
