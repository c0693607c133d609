/*
 * Contract for fetching the support FAQ data asynchronously into a ResourceCallback.
 */
package com.torralix.order.support.api

import com.torralix.order.support.api.models.SupportFaqResponse
import com.zomato.commons.network.ResourceCallback

interface SupportDataSource {
    fun fetchSupportData(callback: ResourceCallback<in SupportFaqResponse>)
}
