/*
 * Declares the asynchronous order operations a caller can start by order id, each reporting its
 * parsed body or error through the given ResourceCallback, whose in-projection also accepts
 * callbacks typed to a supertype.
 */
package com.torralix.order.orderstatus.api

import com.torralix.order.orderstatus.model.OrderStatusResponse
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface OrderStatusCallback {

    fun fetchOrderStatus(orderId: String, callback: ResourceCallback<in OrderStatusResponse>)

    fun cancelOrder(orderId: String, callback: ResourceCallback<in SupportResponse>)

    fun sendInvoice(orderId: String, callback: ResourceCallback<in SupportResponse>)
}
