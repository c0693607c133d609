/*
 * Bridges the Retrofit payment-methods call to the app's ResourceCallback. getAllPaymentMethods
 * passes its three query values to PaymentService and enqueues the call, so it runs off the
 * calling thread. It then relays the parsed response, or the error (which may be null), to the
 * caller's callback.
 */
package com.torralix.order.payments.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.zomato.commons.network.ResourceCallback

class PaymentMethodsApiImpl(private val paymentService: PaymentService) : PaymentMethodsApi {

    override fun getAllPaymentMethods(type: String?, payload: String?, location: String?, callback: ResourceCallback<in PaymentMethodsResponse>) {
        paymentService.getAllPaymentMethods(type = type, payload = payload, location = location).enqueue(object : ApiCallback<PaymentMethodsResponse>() {
            override fun onFailure(error: Throwable?) {
                callback.onError(error)
            }

            override fun onSuccess(response: PaymentMethodsResponse) {
                callback.onSuccess(response)
            }
        })
    }
}
