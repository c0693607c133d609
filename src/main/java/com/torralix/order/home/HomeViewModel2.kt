/*
 * Loads paged home data through HomeDataFetcher and publishes each state (loading, success or
 * error) as a Resource in resultData. reload resets to page 1 and then fetches. loadNextPage
 * fetches whatever pageNumber currently holds. The page number advances only after a successful
 * response that carries data.
 */
package com.torralix.order.home

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.home.datafetcher.HomeDataFetcher
import com.torralix.order.home.model.HomeData
import com.torralix.order.home.model.HomeResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter

class HomeViewModel2(private val dataFetcher: HomeDataFetcher) : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {
    /**
     * Next page to request, starting at 1.
     */
    var pageNumber = 1
    /**
     * Copied from each successful response. It becomes true when the response omits has_more.
     */
    var hasMore = true
    val resultData = MutableLiveData<Resource<HomeData>>()

    override fun reload() {
        pageNumber = 1
        dispatchEvent(null, null)
    }

    fun loadNextPage() = dispatchEvent(null, null)

    /**
     * Actions are ignored, and all loading goes through dispatchEvent.
     */
    override fun dispatchAction(action: String?, data: Map<String, String>?) {}

    override fun dispatchEvent(event: String?, data: Map<String, String>?) {
        // Publishes loading before fetching, so observers see the request in progress until the
        // callback fires.
        resultData.value = Resource.FACTORY.loading()
        dataFetcher.fetch(pageNumber, object : ResourceCallback<HomeResponse> {
            override fun onSuccess(response: HomeResponse) {
                val homeData = response.homeData
                if (homeData != null) {
                    hasMore = homeData.hasMore ?: true
                    resultData.value = Resource.FACTORY.success(homeData)
                    // Advanced only after publishing success. For example, page 1 succeeds and the
                    // next call then requests page 2.
                    pageNumber++
                } else {
                    // A response without data is reported as an error with no message.
                    onError(null)
                }
            }

            override fun onError(throwable: Throwable?) {
                resultData.value = Resource.FACTORY.error(throwable?.message)
            }
        })
    }

    override fun markFinished() {
        // Callbacks are dropped before the base class finishes its own cleanup.
        callbacks = null
        super.markFinished()
    }
}
