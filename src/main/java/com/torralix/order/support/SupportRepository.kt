/*
 * Wraps a SupportDataSource request in LiveData: each fetch first publishes a loading Resource,
 * then replaces it with a success carrying the response or an error carrying the exception
 * message.
 */
package com.torralix.order.support

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.support.api.SupportDataSource
import com.torralix.order.support.api.models.SupportFaqResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class SupportRepository(private val supportDataFetcher: SupportDataSource) {

    val supportData : MutableLiveData<Resource<SupportFaqResponse>> = MutableLiveData()

    fun fetchSupportData() {
        supportData.value = Resource.loading()
        supportDataFetcher.fetchSupportData(object: ResourceCallback<SupportFaqResponse>{
            override fun onSuccess(response: SupportFaqResponse) {
                supportData.value = Resource.success(response)
            }

            // A null throwable, or one without a message, still publishes an error, just with a
            // null message.
            override fun onError(error: Throwable?) {
                supportData.value = Resource.error(error?.message)
            }

        })
    }
}
