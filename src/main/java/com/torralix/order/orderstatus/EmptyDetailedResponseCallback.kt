/*
 * Callback for detailed order-rating responses that ignores both the response and any error.
 */
package com.torralix.order.orderstatus

import com.torralix.order.orderstatus.model.RateOrderResponse
import com.zomato.commons.network.ResourceCallback

class EmptyDetailedResponseCallback : ResourceCallback<RateOrderResponse> {
    override fun onSuccess(response: RateOrderResponse) {}
    override fun onError(throwable: Throwable?) {}
}
