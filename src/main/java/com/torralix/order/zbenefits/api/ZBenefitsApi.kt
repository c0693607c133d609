/*
 * Declares the two benefit requests, status fetch and promo link, each keyed by user id and
 * answering through a callback.
 */
package com.torralix.order.zbenefits.api

import com.torralix.order.zbenefits.model.ZBenefitsResponse
import com.zomato.commons.network.ResourceCallback

interface ZBenefitsApi {
    fun linkPromo(userId: String, callback: ResourceCallback<in ZBenefitsResponse>)
    fun fetchStatus(userId: String, callback: ResourceCallback<in ZBenefitsResponse>)
}
