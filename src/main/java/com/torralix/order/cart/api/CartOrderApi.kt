/*
 * Declares the callback-based cart and order calls: creating an order, checking item availability,
 * attaching a payment id to an order and validating the cart. Results arrive through a
 * ResourceCallback, not as return values, and placeOrder is a default method that just forwards to
 * updateOrder.
 */
package com.torralix.order.cart.api

import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface CartOrderApi {
    fun createOrder(request: CreateOrderRequest, callback: ResourceCallback<CreateOrderResponse>)
    fun areItemsAvailable(request: CartAvailabilityRequest, callback: ResourceCallback<SupportResponse>)
    fun updateOrder(orderId: String?, paymentId: String?, callback: ResourceCallback<Any>)
    fun validateCartItems(request: ValidateCartRequest, callback: ResourceCallback<CartValidationResponse>)

    /** Places the order: updates it with the payment's id. */
    fun placeOrder(orderId: String?, paymentId: String?, callback: ResourceCallback<Any>) =
        updateOrder(orderId, paymentId, callback)
}
