/*
 * Wraps the four daily meal endpoints of FawDailyMealService in callback methods. Each method
 * builds the call through the service, enqueues it, and relays the outcome to the caller's
 * ResourceCallback: failures go to onError and parsed bodies go to onSuccess. The repository holds
 * no state beyond the service reference and enforces no order between the calls, so callers must
 * sequence them themselves.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2

import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.CreateCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DailyMealCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliverySlotResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PlaceMealRequestBody
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.ScheduledOrderRequest
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.UpdateOrderRequestBody
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

/**
 * Takes the service as its sole dependency, so tests can pass a fake FawDailyMealService to
 * control every response.
 */
class DailyMealCartRepository (fawDailyMealService: FawDailyMealService) {

    /**
     * Copied into a private property because the constructor parameter is not declared val and
     * would otherwise be out of scope inside the methods.
     */
    private val service             = fawDailyMealService

    /**
     * Sends the chosen meal slots for a scheduled order and returns the priced cart. The fields of
     * ScheduledOrderRequest are private, so the request can be built here but not inspected.
     */
    fun createCart(requestBody: ScheduledOrderRequest, callback: ResourceCallback<CreateCartResponse>) {
        service.createCart(requestBody).enqueue(object: ApiCallback<CreateCartResponse>() {
            // The throwable may be null and is passed on unchanged, so ResourceCallback.onError
            // must accept a null cause.
            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
            override fun onSuccess(response: CreateCartResponse) {
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Takes no request body; one reply carries both the delivery locations and the time slots.
     */
    fun getDeliverySlots(callback: ResourceCallback<DeliverySlotResponse>) {
        service.getDeliverySlot().enqueue(object: ApiCallback<DeliverySlotResponse>() {
            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
            override fun onSuccess(response: DeliverySlotResponse) {
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Submits the payment and delivery choices for a scheduled order. It shares
     * DailyMealCartResponse with updateOrder, so one handler can process both replies.
     */
    fun placeOrder(placeMealRequestBody: PlaceMealRequestBody, callback: ResourceCallback<DailyMealCartResponse>) {
        service.placeOrder(placeMealRequestBody).enqueue(object: ApiCallback<DailyMealCartResponse>() {
            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
            override fun onSuccess(response: DailyMealCartResponse) {
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Reports the transaction and payment identifiers for an existing order; like the other
     * methods, it only relays the result and keeps nothing.
     */
    fun updateOrder(requestBody: UpdateOrderRequestBody, callback: ResourceCallback<DailyMealCartResponse>) {
        service.updateOrder(requestBody).enqueue(object: ApiCallback<DailyMealCartResponse>() {
            override fun onFailure(e: Throwable?) {
                callback.onError(e)
            }
            override fun onSuccess(response: DailyMealCartResponse) {
                callback.onSuccess(response)
            }
        })
    }
}
