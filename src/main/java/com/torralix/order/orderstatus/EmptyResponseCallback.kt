/*
 * Callback for order-rating responses that drops both the result and any error, doing nothing
 * either way.
 */
package com.torralix.order.orderstatus

import com.torralix.order.orderstatus.model.RateOrderResponse
import com.zomato.commons.network.ResourceCallback

class EmptyResponseCallback : ResourceCallback<RateOrderResponse> {
    override fun onSuccess(response: RateOrderResponse) {}
    override fun onError(throwable: Throwable?) {}
}
