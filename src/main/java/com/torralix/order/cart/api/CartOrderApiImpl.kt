/*
 * Implements CartOrderApi over the Retrofit CreateOrderService. Each method builds a Call,
 * enqueues it and wraps the caller's ResourceCallback in a small ApiCallback adapter. Because
 * Retrofit's enqueue is asynchronous, every method returns at once and the callback fires later.
 * Each adapter passes failures to onError and successes to onSuccess unchanged. placeOrder is not
 * overridden, so it reaches the server through updateOrder.
 */
package com.torralix.order.cart.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class CartOrderApiImpl(createOrderService: CreateOrderService) : CartOrderApi {

    private val service: CreateOrderService = createOrderService

    override fun createOrder(request: CreateOrderRequest, callback: ResourceCallback<CreateOrderResponse>) {
        service.createOrder(request).enqueue(CreateOrderCallback(callback))
    }

    /**
     * orderId fills the {order_id} path segment, while paymentId is wrapped in an
     * UpdateOrderRequest body and sent as "payment_id".
     */
    override fun updateOrder(orderId: String?, paymentId: String?, callback: ResourceCallback<Any>) {
        service.updateOrder(orderId, UpdateOrderRequest(paymentId)).enqueue(UpdateOrderCallback(callback))
    }

    override fun areItemsAvailable(request: CartAvailabilityRequest, callback: ResourceCallback<SupportResponse>) {
        service.areItemsAvailable(request).enqueue(AreItemsAvailableCallback(callback))
    }

    override fun validateCartItems(request: ValidateCartRequest, callback: ResourceCallback<CartValidationResponse>) {
        service.validateCartItems(request).enqueue(ValidateCartItemsCallback(callback))
    }

    /**
     * Adapts ApiCallback to ResourceCallback for order creation; the other three nested classes
     * follow the same pattern for their own response types.
     */
    private class CreateOrderCallback(private val callback: ResourceCallback<CreateOrderResponse>) : ApiCallback<CreateOrderResponse>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: CreateOrderResponse) {
            callback.onSuccess(response)
        }

    }

    /**
     * Typed as Any because the service declares updateOrder's Call with Any, so the caller gets
     * the response body without a specific type.
     */
    private class UpdateOrderCallback(private val callback: ResourceCallback<Any>) : ApiCallback<Any>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: Any) {
            callback.onSuccess(response)
        }

    }

    private class AreItemsAvailableCallback (private val callback: ResourceCallback<SupportResponse>) : ApiCallback<SupportResponse>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }
    }

    private class ValidateCartItemsCallback(private val callback: ResourceCallback<CartValidationResponse>) : ApiCallback<CartValidationResponse>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: CartValidationResponse) {
            callback.onSuccess(response)
        }
    }
}
