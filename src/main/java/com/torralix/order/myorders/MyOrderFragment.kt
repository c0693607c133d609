/*
 * Shows one kind of order list, chosen by OrderType, in a RecyclerView that loads more pages as
 * the user scrolls. The type goes in through the arguments bundle written by newInstance and on
 * into the ViewModel factory. The ViewModel pushes pages through orders, single items through
 * navigateEvent, a clear through refreshEvent and a retry through retryEvent, and observers tied
 * to the view's lifecycle handle each one. Before anything is appended, a trailing RvOverlayData
 * row is stripped, so it never sits between real rows.
 */
package com.torralix.order.myorders

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.MyOrderBinding
import com.torralix.order.home.PositionListener
import com.torralix.order.myorders.adapter.MyOrdersAdapter
import com.torralix.order.myorders.api.MyOrdersFetcherImpl
import com.torralix.order.myorders.api.MyOrdersService
import com.torralix.order.network.ServiceLocator
import com.torralix.order.orderstatus.OrderStatusActivity
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProviderImpl
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

/**
 * Shared by newInstance, which writes the order type, and viewModelLazy, which reads it back.
 */
private const val MY_ORDER_TYPE_BUNDLE_KEY = "MY_ORDER_TYPE_BUNDLE_KEY"

class MyOrderFragment : LazyStubFragment() {

    private var homeListener: PositionListener? = null

    private val viewModelLazy = lazy {
        // A missing bundle, a missing key or a value of another type falls back to ALL_ORDERS.
        val orderType = arguments?.getSerializable(MY_ORDER_TYPE_BUNDLE_KEY) as? OrderType
                ?: OrderType.ALL_ORDERS

        ViewModelProviders
                .of(this, MyOrderViewModel.MyOrderViewModelFactory(
                        resourceManager = ResourceProviderImpl(),
                        orderType = orderType,
                        repository = MyOrderRepository(
                                fetcher = MyOrdersFetcherImpl(ServiceLocator.ServiceFactory.create(MyOrdersService::class.java))
                        )
                ))
                .get(MyOrderViewModel::class.java)
    }

    companion object {

        fun newInstance(orderType: OrderType): MyOrderFragment =
                MyOrderFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(MY_ORDER_TYPE_BUNDLE_KEY, orderType)
                    }
                }
    }

    override fun getLayoutResId(): Int = R.layout.my_order_fragment

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Null when the host does not implement PositionListener, in which case retry events do
        // nothing.
        homeListener = context as? PositionListener
    }

    private fun invalidateIfRequired() {
        // Asks the host to move to index 0.
        homeListener?.onIndexChanged(0)
    }

    /**
     * Only the String in the pair is used, and it is passed to OrderStatusActivity.start.
     */
    private fun openOrderStatus(s: Pair<String, Boolean>?) {
        if (s != null) {
            OrderStatusActivity.start(activity, s.first)
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val myOrdersBinding = binding as MyOrderBinding?

        myOrdersBinding?.setLifecycleOwner(this)
        myOrdersBinding?.setViewModel(getViewModel())

        val adapter = MyOrdersAdapter(getViewModel())
        myOrdersBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        myOrdersBinding?.recyclerView?.adapter = adapter

        getViewModel().orders.observe(viewLifecycleOwner, Observer {
            // Null or empty pages are ignored, so the current rows stay. Example: items [A, B,
            // overlay] with page [C, D] become [A, B, C, D].
            if (ListUtils.isNullOrEmpty(it).not() && it != null) {
                //remove the overlay if its already addded
                if (ListUtils.isNullOrEmpty(adapter.items).not()) {
                    // The emptiness check above keeps itemCount - 1 from being -1.
                    if (adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                        adapter.removeItemAt(adapter.itemCount - 1)
                    }
                }
                adapter.addItems(it)
            }
        })
        getViewModel().refreshEvent.observe(viewLifecycleOwner, Observer {
            // Empties the adapter, so the pages that orders delivers afterwards start a fresh
            // list.
            adapter.clearItems()
        })
        getViewModel().errorEvent.observe(viewLifecycleOwner, Observer { openOrderStatus(it) })
        getViewModel().navigateEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                //remove the overlay if its already addded
                if (ListUtils.isNullOrEmpty(adapter.items).not()) {
                    if (adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                        adapter.removeItemAt(adapter.itemCount - 1)
                    }
                }
                // Adds one item at the end, after the same overlay removal as for a page.
                adapter.addItem(it)
            }
        })

        myOrdersBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The check runs in a posted runnable after this scroll callback returns, reading
                // positions from the layout manager at that time.
                myOrdersBinding?.recyclerView?.post {
                    // Holds the last visible position, not a count; both values fall back to 0
                    // when there is no LinearLayoutManager.
                    val visibleItemCount = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: 0
                    val totalItemCount = (recyclerView?.layoutManager as? LinearLayoutManager)?.itemCount
                            ?: 0
                    // load the next page once the list is scrolled within three items of its end
                    if (visibleItemCount + 3 > totalItemCount) {
                        // Example: with 20 items, last visible position 17 gives 20, which is not
                        // above 20, so nothing loads. Position 18 gives 21 and loads, unless a
                        // load is already running or no more orders remain.
                        if (!getViewModel().isLoading() && getViewModel().hasMoreOrders()) {
                            getViewModel().reloadOrders()
                        }
                    }
                }
            }
        })

        // Only removes a trailing overlay row; no toast is shown from here.
        getViewModel().toastEvent.observe(viewLifecycleOwner, Observer {
            if (ListUtils.isNullOrEmpty(adapter.items).not()) {
                if (adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
            }
        })
        getViewModel().retryEvent.observe(viewLifecycleOwner, Observer {
            invalidateIfRequired()
        })

        // This runs every time the view is inflated. The new adapter is empty even when the
        // ViewModel was kept from an earlier view, so the list starts again from the first page.
        getViewModel().onRefresh()
    }

    private fun getViewModel(): MyOrderViewModel {
        return viewModelLazy.value
    }
}
