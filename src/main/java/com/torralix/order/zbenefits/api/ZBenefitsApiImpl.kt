/*
 * Implements ZBenefitsApi by enqueuing the matching Retrofit call from ZBenefitsService and
 * adapting its ApiCallback results onto the caller's ResourceCallback. Each request gets its own
 * small wrapper that forwards a failure to onError and a parsed body to onSuccess unchanged.
 */
package com.torralix.order.zbenefits.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.zbenefits.model.ZBenefitsResponse
import com.zomato.commons.network.ResourceCallback

class ZBenefitsApiImpl(
    private val service: ZBenefitsService
): ZBenefitsApi {
    override fun linkPromo(userId: String, callback: ResourceCallback<in ZBenefitsResponse>) {
        // enqueue returns at once; the result arrives later through the wrapper.
        service.linkZPromo(userId).enqueue(LinkPromoCallback(callback))
    }

    override fun fetchStatus(userId: String, callback: ResourceCallback<in ZBenefitsResponse>) {
        service.getZBenefitsResponse(userId).enqueue(FetchStatusCallback(callback))
    }

    private class FetchStatusCallback(
        private val callback: ResourceCallback<in ZBenefitsResponse>
    ): ApiCallback<ZBenefitsResponse>() {
        override fun onFailure(t: Throwable?) {
            this.callback.onError(t)
        }

        override fun onSuccess(response: ZBenefitsResponse) {
            this.callback.onSuccess(response)
        }
    }

    /**
     * Forwards exactly as FetchStatusCallback does; only the call it is attached to differs.
     */
    private class LinkPromoCallback(
        private val callback: ResourceCallback<in ZBenefitsResponse>
    ) : ApiCallback<ZBenefitsResponse>() {
        override fun onFailure(t: Throwable?) {
            callback.onError(t)
        }

        override fun onSuccess(response: ZBenefitsResponse) {
            callback.onSuccess(response)
        }
    }
}
