/*
 * Fetches the support FAQ data by enqueueing the service's GET call and adapting its ApiCallback
 * result onto the caller's ResourceCallback. Success hands over the parsed response, and failure
 * hands over the error, which may be null.
 */
package com.torralix.order.support.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.support.api.models.SupportFaqResponse
import com.zomato.commons.network.ResourceCallback

internal class SupportDataRepository(private val service: SupportService): SupportDataSource {

    private class SupportDataCallback(
            private val callback: ResourceCallback<in SupportFaqResponse>
    ): ApiCallback<SupportFaqResponse>() {
        override fun onSuccess(response: SupportFaqResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(error: Throwable?) {
            callback.onError(error)
        }
    }


    override fun fetchSupportData(callback: ResourceCallback<in SupportFaqResponse>) {
        service.getSupportData().enqueue(SupportDataCallback(callback))
    }
}
