/*
 * Turns the meal history store's loading state into rows for a meal order list, and drives the
 * list's overlays and one-shot events. The store's state is mapped into mealItems through
 * Transformations.map, so the mapping and its side effects run only while that LiveData is
 * observed. Swipe refresh, overlay button clicks and loadPage calls go back to the store, each
 * passing whether this list shows active meals. The store's page and hasMore then decide which
 * overlay, event or trailing row the mapping produces.
 */
package com.torralix.order.dailymeal.mealhistory.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.dailymeal.mealhistory.data.MealHistoryStore
import com.torralix.order.dailymeal.mealhistory.view.MealHistoryAdapter
import com.torralix.order.dailymeal.mealhistory.view.MealHistoryType
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemViewModel
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

/**
 * Serves both history lists; mealType only chooses the active flag that is passed to the store and
 * attached to messages.
 */
class MealHistoryViewModel(private val mealType: MealHistoryType,
                           private val repository: MealHistoryStore) :
        NitroOverlayLiveDataViewModel(), SwipeRefreshLayout.OnRefreshListener, MealHistoryAdapter.Host {

    /**
     * Null while the state is loading, after an error, or for an empty page; otherwise a new list
     * of rows built from the latest page.
     */
    val mealItems: LiveData<ArrayList<RVViewType>?>
    /**
     * Starts false and is reset to false on error and on success; the mapping never sets it to
     * true.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Events for the view, each fired once per call: a refresh has started, there are no more
     * pages, a text result paired with the active flag, and a row to show while a later page
     * loads.
     */
    val refreshEvent = SingleLiveEvent<Void>()
    val noMorePagesEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val overlayEvent = SingleLiveEvent<RVViewType>()

    /**
     * Fired instead of a refresh when the overlay button is clicked while the overlay's no-content
     * type is -1.
     */
    val retryEvent = SingleLiveEvent<Void>()

    init {
        loading.value = false

        mealItems = Transformations.map(repository.state) { resource ->
            when (resource.status) {
                Resource.Status.ERROR -> {
                    loading.value = false
                    showError()
                    null
                }
                // Page 1 shows the full progress state, while later pages emit a loading row
                // through overlayEvent instead.
                Resource.Status.LOADING -> {
                    if (repository.page == 1)
                        showProgress()
                    else
                        overlayEvent.value = buildLoadingOverlay()

                    null
                }
                Resource.Status.SUCCESS -> {
                    loading.value = false

                    // An empty first page means there are no orders and shows the empty overlay;
                    // an empty later page only signals that paging has ended.
                    if (ListUtils.isNullOrEmpty(resource.data?.data)) {
                        if (repository.page == 1)
                            showEmptyOverlay()
                        else
                            noMorePagesEvent.call()

                        null
                    } else {
                        // Each order becomes an item row followed by a separator, so 3 orders give
                        // 6 rows, or 7 when the store has more pages and the trailing overlay row
                        // is added.
                        with(arrayListOf<RVViewType>()) {
                            resource.data?.data?.forEach {
                                add(it.run {
                                    // A missing order id becomes an empty string, and the delivery
                                    // text joins the date and the time slot with a comma and a
                                    // space.
                                    OrderHistoryItemViewModel.Companion.OrderHistoryItem(
                                            mealOrderId ?: "",
                                            attributes?.mealOrderStatusInfo?.statusTitle,
                                            attributes?.mealOrderStatusInfo?.statusImageUrl,
                                            "${attributes?.mealOrderStatusInfo?.deliveryInfo?.date}, ${attributes?.mealOrderStatusInfo?.deliveryInfo?.timeSlot}",
                                            attributes?.title,
                                            attributes?.vendorName,
                                            attributes?.itemPrice,
                                            attributes?.isVegItem,
                                            attributes?.mealOrderStatusInfo?.tokenNo
                                    )
                                })

                                add(SeparatorItem(marginBottom = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base)))
                            }

                            if (repository.hasMore) {
                                add(RvOverlayData())
                            }
                            showContent()
                            this
                        }
                    }
                }
            }

        }
    }

    /**
     * Row shown through overlayEvent while a page after the first is loading.
     */
    private fun buildLoadingOverlay(): RvOverlayData = RvOverlayData().apply {
        sizeType = 2
        progressBarType = 0
    }

    override fun onAction(text: String?, extra: String?) {

    }

    /**
     * Only String results are forwarded, paired with whether this list shows active meals.
     */
    override fun onResult(obj: Any?) {
        if (obj is String)
            messageEvent.value = obj to isActiveMeals()
    }

    /**
     * Empty state for a first page with no orders. Its button goes through onOverlayButtonClick,
     * and because its no-content type is 2 rather than -1, that click leads to a refresh.
     */
    override fun showEmptyOverlay() {
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            refreshListener = object : ViewListener {
                override fun onViewClicked(view: View?) {
                    onOverlayButtonClick()
                }
            }
            visibility = 1
            noContentType = 2
            noContentData = EmptyStateConfig(-1).apply {
                setTitleResId(EmptyStateIds.noNotification)
                setTitle(ResourceHelper.getString(R.string.no_orders_here))
                setButtonText(ResourceHelper.getString(R.string.start_order))
            }
        }
    }

    /**
     * The refresh event fires before the store is asked to reload.
     */
    override fun onRefresh() {
        refreshEvent.call()
        repository.refresh(isActiveMeals())
    }

    override fun onResult(deepLink : String) {

    }

    override fun onOverlayButtonClick() {
        if (overlayData.value?.noContentType == -1) {
            retryEvent.call()
        } else {
            onRefresh()
        }
    }

    /**
     * Asks the store for its next page; the store's page and hasMore then decide how the mapping
     * treats the result.
     */
    fun loadPage() {
        repository.loadPage(isActiveMeals())
    }

    /**
     * Reads the store's latest state directly, so no state yet counts as not loading.
     */
    fun isLoading() = repository.state.value?.status == Resource.Status.LOADING

    fun hasMorePages() = repository.hasMore

    private fun isActiveMeals() = mealType == MealHistoryType.ACTIVE_MEALS

    class MealHistoryViewModelFactory(private val mealType: MealHistoryType,
                                      private val repository: MealHistoryStore) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a MealHistoryViewModel from the held type and store, and casts it to
            // the requested class.
            return MealHistoryViewModel(mealType, repository) as T
        }
    }
}
