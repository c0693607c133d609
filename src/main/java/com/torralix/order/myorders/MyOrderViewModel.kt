/*
 * Turns the repository's order responses into recycler items and overlay states for an orders
 * list, and passes refresh and retry actions back to the repository. orders maps each Resource by
 * status. On loading it shows full progress for page 1 or a loading overlay item for later pages.
 * On success it builds a block of rows per order, and on error it shows the error overlay. The
 * repository's page value is how the mapping tells the first page from later ones. One-shot
 * SingleLiveEvents carry refresh, toast, error, navigation and retry signals to the view.
 */
package com.torralix.order.myorders

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.myorders.adapter.MyOrdersAdapter
import com.torralix.order.myorders.paymentitem.TotalPaymentItem
import com.torralix.order.myorders.statusitem.OrderStatusItem
import com.torralix.order.myorders.api.model.Order
import com.torralix.order.orderstatus.rv.items.ordertoken.OrderTokenItem
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

class MyOrderViewModel(private val resourceManager: ResourceProvider,
                       private val myOrderType: OrderType,
                       private val repository: MyOrderRepository) :
        NitroOverlayLiveDataViewModel(), SwipeRefreshLayout.OnRefreshListener, MyOrdersAdapter.OrderActionHandler {

    class MyOrderViewModelFactory(private val resourceManager: ResourceProvider,
                                  private val orderType: OrderType,
                                  private val repository: MyOrderRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // create ignores modelClass and always builds a MyOrderViewModel, so the unchecked
            // cast only holds when that class is requested.
            return MyOrderViewModel(resourceManager, orderType, repository) as T
        }
    }

    /**
     * Set false in init and after every success or error response.
     */
    val loading = MutableLiveData<Boolean>()

    val refreshEvent = SingleLiveEvent<Void>()
    val toastEvent = SingleLiveEvent<Void>()
    /**
     * Carries the clicked string together with whether this list shows active orders.
     */
    val errorEvent = SingleLiveEvent<Pair<String, Boolean>>()
    /**
     * Carries the loading overlay item that is emitted while a later page loads.
     */
    val navigateEvent = SingleLiveEvent<RVViewType>()
    val retryEvent = SingleLiveEvent<Void>()

    /**
     * Emits null for loading, empty and error states. A non-null value only ever carries a freshly
     * built list of items.
     */
    val orders: LiveData<ArrayList<RVViewType>?> = Transformations.map(repository.response) {
        return@map when (it.status) {
            Resource.Status.LOADING -> {
                // Page 1 covers both the first load and a refresh. Loading page 3, for example,
                // pushes an overlay item through navigateEvent instead of showing full-screen
                // progress.
                when (repository.page) {
                    1 -> {
                        showProgress()
                    }
                    else -> {
                        navigateEvent.value = createLoadingOverlay()
                    }
                }
                null
            }
            Resource.Status.SUCCESS -> {
                loading.value = false
                val orders: List<Order>? = it.data?.data?.orders?.data
                if (ListUtils.isNullOrEmpty(orders)) {
                    // page still holds the page that returned empty, because the repository
                    // increments it only after posting success. An empty page 1 shows the empty
                    // overlay, and an empty later page only fires a toast.
                    when (repository.page) {
                        1 -> {
                            showEmptyOverlay()
                        }
                        else -> {
                            toastEvent.call()
                        }
                    }
                    null
                } else {
                    val items = ArrayList<RVViewType>()
                    // Each order adds eight items: separator, token, separator, two text rows,
                    // payment, separator and status. Two orders therefore give 16 items plus the
                    // trailing overlay item.
                    orders?.forEach {
                        items.add(SeparatorItem())
                        // No ETA is shown once an order is delivered or cancelled
                        val eta = when (it.attributes?.status) {
                            "Delivered" -> null
                            "Cancelled" -> null
                            else -> it.attributes?.eta
                        } ?: ""
                        // A missing building or location becomes an empty string, and isDelivery
                        // is always true here.
                        items.add(OrderTokenItem(building = it.attributes?.deliveryLocation?.building
                                ?: "", location = it.attributes?.deliveryLocation?.location
                                ?: "", eta = eta, orderId = it.id, isDelivery = true))
                        items.add(SeparatorItem(
                                marginTop = resourceManager.getDimen(R.dimen.nitro_side_padding),
                                marginBottom = resourceManager.getDimen(R.dimen.nitro_between_padding)))
                        items.add(TwoTextData(resourceManager.getString(R.string.order_from), it.attributes?.restaurantName
                                ?: "", data = it.id))
                        items.add(TwoTextData(resourceManager.getString(R.string.ordered_on), it.attributes?.orderedOn
                                ?: "", data = it.id))
                        // A missing amount shows as 0.0, and the label may stay null.
                        items.add(TotalPaymentItem(amount = it.attributes?.amount ?: 0.0, label = it.attributes?.paymentLabel, payload = it.id))
                        items.add(SeparatorItem(
                                marginTop = resourceManager.getDimen(R.dimen.nitro_side_padding),
                                marginBottom = resourceManager.getDimen(R.dimen.nitro_between_padding)))
                        items.add(OrderStatusItem(status = it.attributes?.status ?: "", payload = it.id, badgeCount = it.attributes?.badgeCount))
                    }
                    // A default RvOverlayData is appended after the last order's rows.
                    items.add(RvOverlayData())
                    showContent()
                    items
                }
            }
            Resource.Status.ERROR -> {
                loading.value = false
                showError()
                return@map null
            }
        }
    }

    init {
        loading.value = false
    }

    private fun createLoadingOverlay(): RvOverlayData {
        val item = RvOverlayData()
        item.setVisibility(2)
        item.setProgressBarType(0)
        return item
    }

    /**
     * Only String results are forwarded; any other clicked item is ignored.
     */
    override fun onResult(clickedItem: Any?) {
        if (clickedItem is String) {
            errorEvent.value = Pair(clickedItem, isActiveOrders())
        }
    }

    /**
     * The overlay's button is wired to onOverlayButtonClick, which picks between retry and refresh
     * by no-content type.
     */
    override fun showEmptyOverlay() {
        val config = NitroOverlayData()
        config.setSizeType(1)
        config.setRefreshListener(object : ViewListener {
            override fun onViewClicked(v: View?) {
                onOverlayButtonClick()
            }
        })
        config.setVisibility(1)
        config.setNoContentType(2)
        val data = EmptyStateConfig(-1)
        data.setTitleResId(EmptyStateIds.noNotification)
        data.setTitle(ResourceHelper.getString(R.string.no_orders_here))
        data.setButtonText(ResourceHelper.getString(R.string.start_order))
        config.setNoContentData(data)
        overlayData.value = config
    }

    /**
     * refreshEvent fires first, because refresh posts LOADING synchronously and that triggers
     * showProgress through the orders mapping.
     */
    override fun onRefresh() {
        refreshEvent.call()
        repository.refresh(isActiveOrders())
    }

    override fun onOverlayButtonClick() {
        val data = overlayData.value as NitroOverlayData?
        when (data?.getNoContentType()) {
            -1 -> {
                retryEvent.call()
            }
            else -> {
                onRefresh()
            }
        }
    }

    /**
     * Loads the current page without resetting it: after a failure this repeats the same page, and
     * after a success it loads the next one.
     */
    fun fetchOrders() {
        repository.loadPage(isActiveOrders())
    }

    /**
     * Makes the same call as fetchOrders, so it also continues from the current page.
     */
    fun reloadOrders() {
        repository.loadPage(isActiveOrders())
    }

    /**
     * Reads the repository's latest status, so this is true from loadPage until the fetcher calls
     * back.
     */
    fun isLoading(): Boolean {
        return repository.response.value?.status == Resource.Status.LOADING
    }

    /**
     * Stays false after an empty page even across refresh, since refresh resets only page and
     * hasMore changes only on the next success.
     */
    fun hasMoreOrders(): Boolean {
        return repository.hasMore
    }

    /**
     * ALL_ORDERS counts as not active.
     */
    private fun isActiveOrders(): Boolean {
        return myOrderType == OrderType.ACTIVE_ORDERS
    }
}
