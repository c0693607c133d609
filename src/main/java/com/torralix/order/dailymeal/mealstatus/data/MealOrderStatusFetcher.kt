/*
 * Wraps three order requests (fetching status, cancelling, and sending an invoice) so that callers
 * get their results through a ResourceCallback. Each method takes the call object from the service
 * and enqueues it, so the request runs asynchronously and the method returns at once. A private
 * adapter for each request forwards success and failure to the caller's callback unchanged. The
 * in-projected callback type also accepts callbacks written for a supertype of the response.
 */
package com.torralix.order.dailymeal.mealstatus.data

import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealstatus.model.MealOrderStatusResponse
import com.torralix.order.network.ApiCallback
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class MealOrderStatusFetcher(private val fawDailyMealService: FawDailyMealService) {

    fun fetchOrder(orderId: String, callback: ResourceCallback<in MealOrderStatusResponse>) {
        val fetchCall = fawDailyMealService.getOrder(orderId)
        fetchCall.enqueue(FetchOrderCallback(callback))
    }

    fun cancelOrder(orderId: String, callback: ResourceCallback<in SupportResponse>) {
        val cancelCall = fawDailyMealService.cancelOrder(orderId)
        cancelCall.enqueue(CancelOrderCallback(callback))
    }

    fun sendInvoice(orderId: String, callback: ResourceCallback<in SupportResponse>) {
        val invoiceCall = fawDailyMealService.sendInvoice(orderId)
        invoiceCall.enqueue(SendInvoiceCallback(callback))
    }

    /**
     * Failures arrive as a possibly null Throwable and are passed to onError as they are.
     */
    private class FetchOrderCallback(private val callback: ResourceCallback<in MealOrderStatusResponse>) : ApiCallback<MealOrderStatusResponse>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: MealOrderStatusResponse) {
            callback.onSuccess(response)
        }
    }

    private class CancelOrderCallback(private val callback: ResourceCallback<in SupportResponse>) : ApiCallback<SupportResponse>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }
    }

    private class SendInvoiceCallback(private val callback: ResourceCallback<in SupportResponse>) : ApiCallback<SupportResponse>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }
    }
}
