/*
 * Loads a wallet's transactions one page at a time and publishes each request's state in result:
 * loading first, then success or error. page holds the number of the next page to request. It
 * advances only on success, so after an error the next loadNextPage asks for the same page again.
 */
package com.torralix.order.wallet.transactions

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.wallet.api.WalletCallbacks
import com.torralix.order.wallet.api.model.TransactionListResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class TransactionRepository(private val walletId: String,
                            private val walletAPIManager: WalletCallbacks) {

    val result: MutableLiveData<Resource<TransactionListResponse>> = MutableLiveData()
    var page: Int = 1

    fun reload() {
        // Restarts from page 1; later successes then count up from there.
        page = 1
        fetchPage()
    }

    fun loadNextPage() {
        fetchPage()
    }

    private fun fetchPage() {
        result.value = Resource.loading()
        walletAPIManager.getAllTransactionsForWallet(walletId, page, object : ResourceCallback<TransactionListResponse> {
            override fun onSuccess(response: TransactionListResponse) {
                result.value = Resource.success(response)
                // Incremented after publishing, so observers called during setValue still see the
                // page that was just loaded. For example, the first success is seen with page
                // still 1.
                page++
            }

            override fun onError(error: Throwable?) {
                result.value = Resource.error(error?.message)
            }
        })
    }

}
