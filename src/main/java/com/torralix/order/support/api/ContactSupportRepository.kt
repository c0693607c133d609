/*
 * Sends a support contact message by packing the three strings into a ContactRequest, enqueueing
 * the service call and relaying the outcome to the caller's ResourceCallback. A private adapter
 * maps the network success to onSuccess and a failure to onError.
 */
package com.torralix.order.support.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.support.api.models.ContactRequest
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

class ContactSupportRepository(private val service: SupportService) : ContactSupportSource {

    private class ContactCallback(
            private val callback: ResourceCallback<in SupportResponse>
    ): ApiCallback<SupportResponse>() {
        override fun onSuccess(response: SupportResponse) {
            callback.onSuccess(response)
        }

        /**
         * A null error is passed on unchanged, so onError must tolerate null.
         */
        override fun onFailure(error: Throwable?) {
            callback.onError(error)
        }
    }

    override fun sendContactRequest(content: String?, deviceInfo: String?, orderId: String?, callback: ResourceCallback<in SupportResponse>) {
        val request = ContactRequest(content, deviceInfo, orderId)
        service.contactSupport(request).enqueue(ContactCallback(callback))
    }
}
