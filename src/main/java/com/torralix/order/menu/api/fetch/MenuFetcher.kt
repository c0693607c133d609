/*
 * Declares how a counter's menu is fetched: by counter id, with the result reported through a
 * callback.
 */
package com.torralix.order.menu.api.fetch

import com.torralix.order.menu.api.models.MenuResponse
import com.zomato.commons.network.ResourceCallback

interface MenuFetcher {
    fun fetchMenu(counterId: String, callback: ResourceCallback<in MenuResponse>)
}
