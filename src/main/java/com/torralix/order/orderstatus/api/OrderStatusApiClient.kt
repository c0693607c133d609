/*
 * Bridges the Retrofit calls of OrderStatusService to ResourceCallback listeners by implementing
 * OrderStatusCallback. Each public method builds a Call for the given order id and enqueues it, so
 * the request runs asynchronously and the caller hears back only through its callback. A small
 * nested adapter per call forwards a success body to onSuccess and any failure, possibly a null
 * Throwable, to onError.
 */
package com.torralix.order.orderstatus.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.orderstatus.model.OrderStatusResponse
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class OrderStatusApiClient(private val orderStatusService: OrderStatusService) : OrderStatusCallback {

    override fun fetchOrderStatus(orderId: String, callback: ResourceCallback<in OrderStatusResponse>) {
        orderStatusService.getOrderStatus(orderId).enqueue(OrderStatusFetchCallback(callback))
    }

    override fun cancelOrder(orderId: String, callback: ResourceCallback<in SupportResponse>) {
        orderStatusService.cancelOrder(orderId).enqueue(CancelOrderCallback(callback))
    }

    override fun sendInvoice(orderId: String, callback: ResourceCallback<in SupportResponse>) {
        orderStatusService.sendInvoice(orderId).enqueue(SendInvoiceCallback(callback))
    }

    /**
     * The three nested adapters are identical apart from the body type; ApiCallback decides when
     * onSuccess or onFailure fires, and these classes add no filtering or mapping of their own.
     */
    class OrderStatusFetchCallback(private val callback: ResourceCallback<in OrderStatusResponse>) : ApiCallback<OrderStatusResponse>() {
        override fun onSuccess(response: OrderStatusResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }
    }

    class CancelOrderCallback(private val callback: ResourceCallback<in SupportResponse>) : ApiCallback<SupportResponse>() {
        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }
    }

    class SendInvoiceCallback(private val callback: ResourceCallback<in SupportResponse>) : ApiCallback<SupportResponse>() {
        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }
    }
}
