/*
 * Declares how one page of orders is requested, with the result delivered to a ResourceCallback.
 */
package com.torralix.order.myorders.api

import com.torralix.order.myorders.api.model.OrdersResponse
import com.zomato.commons.network.ResourceCallback

interface MyOrdersFetcher {

    fun fetchMyOrders(page: Int, active: Boolean?, callback: ResourceCallback<in OrdersResponse>)

}
