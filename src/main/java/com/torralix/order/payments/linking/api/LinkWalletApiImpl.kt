/*
 * Implements LinkWalletApi on top of the Retrofit service. The provider id is wrapped in a
 * LinkWalletRequest body, and the call is enqueued so it runs asynchronously. OtpCallbackAdapter
 * then forwards the outcome to the caller's ResourceCallback.
 */
package com.torralix.order.payments.linking.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.payments.linking.api.models.LinkWalletRequest
import com.torralix.order.payments.linking.api.models.LinkWalletResponse
import com.zomato.commons.network.ResourceCallback

class LinkWalletApiImpl (private val service: LinkWalletService): LinkWalletApi {

    /**
     * Maps one callback type onto the other with no change: a failure becomes onError with the
     * same throwable, and a success passes the parsed body on as it is.
     */
    class OtpCallbackAdapter(private val callback: ResourceCallback<in LinkWalletResponse>) : ApiCallback<LinkWalletResponse>() {
        override fun onFailure(throwable: Throwable?) {
            callback.onError(throwable)
        }

        override fun onSuccess(data: LinkWalletResponse) {
            callback.onSuccess(data)
        }
    }

    override fun requestPaymentOtp(paymentProviderId: String, callback: ResourceCallback<in LinkWalletResponse>) {
        service.requestPaymentOtp(LinkWalletRequest(paymentProviderId)).enqueue(OtpCallbackAdapter(callback))
    }
}
