/*
 * Turns each state that the repository publishes into overlay calls and, for a non-empty success,
 * into a list of TransactionItem rows. Loading and error handling depend on isPastFirstPage, which
 * reads the repository's page counter. That counter moves only after a success, so a call made
 * during the first load sees it at 1. refreshTrigger, overlay and retryEnabled are side channels
 * that the mapping sets alongside the list it returns. reload resets both retry and paging.
 */
package com.torralix.order.wallet.transactions

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.wallet.transactions.items.TransactionItem
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource.Status.ERROR
import com.zomato.commons.network.Resource.Status.LOADING
import com.zomato.commons.network.Resource.Status.SUCCESS

class TransactionDetailsViewModel(amount: Float, private val repository: TransactionRepository) : NitroOverlayLiveDataViewModel() {

    /**
     * Formatted once at construction, so a later change of balance elsewhere is not reflected
     * here.
     */
    val amountText: String = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, amount.toDouble())
    val refreshTrigger: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * The mapped value is null for loading, error and empty pages. Only a non-empty success yields
     * rows, one per entry with non-null attributes, so 3 entries with one null attributes give 2
     * rows. The lambda uses overlay and retryEnabled, which are declared further down. This works
     * because it runs only when result emits to an observer, after construction has finished.
     */
    val transactions: LiveData<List<RVViewType>?> = Transformations.map(repository.result) { resource ->
                var list: MutableList<RVViewType>? = null
                when (resource.status) {
                    LOADING -> {
                        // The repository publishes the success before incrementing page. So while
                        // page 1 is loading, or has just loaded, this is false, and it becomes
                        // true once page 2 or later is requested.
                        if (isPastFirstPage()) {
                            overlay.value = createOverlayData()
                        } else {
                            showEmptyOverlay()
                        }
                    }
                    SUCCESS -> {
                        refreshTrigger.call()
                        // An empty page, either the first or one past the end of the list.
                        if (ListUtils.isNullOrEmpty(resource.data?.data)) {
                            // After any empty page, retryEnabled stays false until reload sets it
                            // back.
                            retryEnabled = false
                            if (!isPastFirstPage()) {
                                showContent()
                            }
                        } else {
                            list = mutableListOf()
                            resource.data?.data?.forEach {
                                val attributes = it.attributes
                                attributes?.apply {
                                    // A null transaction name becomes an empty string because
                                    // TransactionItem requires a non-null name. The values go into
                                    // its constructor by position.
                                    list.add(TransactionItem(createdAt, transaction ?: "", spent, recharged, balance))
                                }
                            }
                            hideOverlay()
                        }
                    }
                    ERROR -> {
                        // After the first page, an error only fires refreshTrigger. On the first
                        // page it calls showProgress instead.
                        if (isPastFirstPage()) {
                            refreshTrigger.call()
                        } else {
                            showProgress()
                        }
                    }
                }
                list
            }

    fun isLoading(): Boolean {
        // False before any fetch, since result has no value yet.
        return repository.result.value?.status == LOADING
    }

    fun loadNextPage() = repository.loadNextPage()

    fun isPastFirstPage(): Boolean {
        return repository.page > 1
    }

    override fun onOverlayButtonClick() {
        reload()
    }

    private fun createOverlayData(): RvOverlayData {
        val overlay = RvOverlayData()
        overlay.visibility = 2
        return overlay
    }

    fun reload() {
        retryEnabled = true
        repository.reload()
    }

    /**
     * Cleared by any empty successful page and set back only by reload.
     */
    var retryEnabled: Boolean = true

    val overlay: SingleLiveEvent<RvOverlayData> = SingleLiveEvent()

    /**
     * Needed because the view model takes constructor arguments, which the default provider cannot
     * supply.
     */
    class TransactionDetailsViewModelFactory(private val amount: Float, private val repository: TransactionRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a TransactionDetailsViewModel whatever modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return TransactionDetailsViewModel(amount, repository) as T
        }
    }

}
