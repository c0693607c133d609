/*
 * Loads a counter's menu over the network by enqueuing the MenuService call and adapting its
 * ApiCallback results onto the caller's ResourceCallback, so callers depend only on MenuFetcher.
 */
package com.torralix.order.menu.api.fetch

import com.torralix.order.menu.api.MenuService
import com.torralix.order.menu.api.models.MenuResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class MenuRepository(private val menuService: MenuService) : MenuFetcher {

    override fun fetchMenu(counterId: String, callback: ResourceCallback<in MenuResponse>) {
        // Returns at once, and the result arrives later through the adapter.
        menuService.getMenu(counterId).enqueue(MenuFetchCallback(callback))
    }

    class MenuFetchCallback(private val callback: ResourceCallback<in MenuResponse>) : ApiCallback<MenuResponse>() {

        override fun onFailure(error: Throwable?) {
            callback.onError(error)
        }

        override fun onSuccess(response: MenuResponse) {
            callback.onSuccess(response)
        }
    }
}
