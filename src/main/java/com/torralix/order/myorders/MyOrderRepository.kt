/*
 * Loads orders one page at a time through the fetcher and publishes each request's loading,
 * success or error state on one LiveData. The page counter only moves on after a success, so a
 * failed load is retried on the same page, while refresh rewinds it to 1 first.
 */
package com.torralix.order.myorders

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.myorders.api.MyOrdersFetcher
import com.torralix.order.myorders.api.model.OrdersResponse
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class MyOrderRepository(private val fetcher: MyOrdersFetcher) {
    val response = MutableLiveData<Resource<OrdersResponse>>()

    /**
     * Holds the page that the next loadPage requests.
     */
    var page: Int = 1
        private set
    var hasMore: Boolean = true
        private set

    fun refresh(isActiveOrders: Boolean) {
        page = 1
        loadPage(isActiveOrders)
    }

    fun loadPage(isActiveOrders: Boolean) {
        response.value = Resource.FACTORY.loading(null)
        fetcher.fetchMyOrders(page,
                isActiveOrders,
                object : ResourceCallback<OrdersResponse> {
                    override fun onSuccess(resource: OrdersResponse) {
                        // hasMore turns false once a page comes back with no orders. For example,
                        // page 3 returning an empty list stops further paging.
                        hasMore = !ListUtils.isNullOrEmpty(resource.data?.orders?.data)
                        response.value = Resource.FACTORY.success(resource)
                        // This increment comes after success is posted, so observers notified
                        // synchronously by setValue still see the page that was just loaded.
                        page++
                    }

                    override fun onError(throwable: Throwable?) {
                        response.value = Resource.FACTORY.error(throwable?.message)
                    }
                })
    }
}
