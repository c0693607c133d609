/*
 * Callback-based contract for rating an order and loading feedback tags; results arrive later
 * through a ResourceCallback, never as a return value.
 */
package com.torralix.order.orderrating.api

import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.zomato.commons.network.ResourceCallback

interface OrderRatingRepository {
    fun rateOrder(orderId: String, rateOrderRequestBody: RatingRequest,
                  callback: ResourceCallback<in RateOrderResponse>)
    fun getFeedbackTags(callback: ResourceCallback<in FeedbackTagsResponse>)
}
