/*
 * Shows a paged list of meal history, backed by a view model built from a store and a fetcher over
 * the daily meal service. The view model's LiveData streams drive the adapter: each new page is
 * appended, a refresh event clears the list, an overlay event adds a trailing overlay item, and
 * the no-more-pages event removes that overlay. Scrolling near the end requests the next page. A
 * selection event on the app's event bus makes the view model refresh.
 */
package com.torralix.order.dailymeal.mealhistory.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torralix.order.R
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.databinding.MealHistoryBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealhistory.data.MealHistoryFetcher
import com.torralix.order.dailymeal.mealhistory.data.MealHistoryStore
import com.torralix.order.dailymeal.mealhistory.viewmodel.MealHistoryViewModel
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity
import com.torralix.order.home.PositionListener
import com.torralix.order.network.ServiceLocator
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class MealHistoryFragment : LazyStubFragment() {
    /**
     * Set in onAttach only when the context implements PositionListener; otherwise it stays null
     * and retry events do nothing.
     */
    private var host: PositionListener? = null

    /**
     * The same observer instance is passed to both subscribe and unsubscribe, so the unsubscribe
     * in onDestroy matches the subscription.
     */
    private val dataObserver = Observer<Event> {
        viewModel?.onRefresh()
    }

    /**
     * The view model is built lazily, on first use, from the fragment's arguments. A missing or
     * non-MealHistoryType argument falls back to MEAL_HISTORY.
     */
    private val viewModelHolder = lazy {
        val orderType = arguments?.getSerializable("MEAL_HISTORY_TYPE_BUNDLE_KEY") as? MealHistoryType ?: MealHistoryType.MEAL_HISTORY
        ViewModelProviders.of(
                this,
                MealHistoryViewModel.MealHistoryViewModelFactory(
                        orderType,
                        MealHistoryStore(MealHistoryFetcher(ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)))
                )
        ).get(MealHistoryViewModel::class.java)
    }

    private val viewModel
        get() = viewModelHolder.value

    override fun getLayoutResId() = R.layout.fragment_meal_history

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        host = context as? PositionListener
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val vm = viewModel
        val binding = getBinding<MealHistoryBinding>()
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(vm)
        val adapter = MealHistoryAdapter(vm)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        vm.mealItems.observe(this, ListObserver(adapter))
        vm.refreshEvent.observe(this, ResetObserver(adapter))
        vm.messageEvent.observe(this, Observer {
            showMealStatus(it)
        })
        vm.overlayEvent.observe(this, ItemObserver(adapter))
        if (binding != null) {
            binding.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Posted to the view, so the position and count are read when the posted task
                    // runs rather than inside the scroll callback.
                    binding.recyclerView.post {
                        var lastItemPos = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                        val totalItemCount: Int = (recyclerView.layoutManager as? LinearLayoutManager)?.itemCount ?: 0
                        // Example: with 20 items and last visible position 17, 17+3=20 is not
                        // greater than 20, so nothing loads. At position 18, 21 > 20 triggers a
                        // load, so a load starts once one of the last two items is visible.
                        lastItemPos += 3
                        // The loading and has-more checks stop repeated scroll callbacks from
                        // firing duplicate requests or asking past the last page.
                        if (lastItemPos > totalItemCount && !vm.isLoading() && vm.hasMorePages()) {
                            vm.loadPage()
                        }
                    }
                }

            })
        }
        vm.noMorePagesEvent.observe(this, LoadingObserver(adapter))
        vm.retryEvent.observe(this, Observer {
            invalidateIfRequired()
        })
        // First page load once the view exists; later pages come from the scroll listener.
        vm.loadPage()
    }

    private fun invalidateIfRequired() {
        host?.onIndexChanged(0)
    }

    private fun showMealStatus(status: Pair<String, Boolean>?) {
        status?.let {
            // Only the pair's first value is passed to the status screen; the Boolean is not used
            // here.
            MealStatusActivity.launch(activity, it.first)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getBus().subscribe(SelectionEvent, dataObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getBus().unsubscribe(SelectionEvent, dataObserver)
    }

    private class ListObserver(private val adapter: MealHistoryAdapter) : Observer<ArrayList<RVViewType>?> {
        override fun onChanged(list: ArrayList<RVViewType>?) {
            // A null or empty page is ignored. Otherwise any trailing overlay is removed first, so
            // the overlay never stays in the middle of the list.
            if (!ListUtils.isNullOrEmpty(list)) {
                list?.let {
                    if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                        adapter.removeItemAt(adapter.itemCount - 1)
                    }
                    adapter.addItems(it)
                }
            }
        }
    }

    /**
     * Clears every adapter item when the view model signals a refresh, before the first page is
     * appended again.
     */
    private class ResetObserver(private val adapter: MealHistoryAdapter) : Observer<Void> {
        override fun onChanged(v: Void?) {
            adapter.clearItems()
        }

    }

    /**
     * The item is cast to RVViewType, which throws if it is not one. Any trailing overlay is
     * replaced, so at most one stays at the end.
     */
    private class ItemObserver(private val adapter: MealHistoryAdapter) : Observer<RVViewType> {
        override fun onChanged(item: RVViewType?) {
            item?.let {
                if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
                adapter.addItem(item as RVViewType)
            }
        }

    }

    /**
     * At the end of paging, only removes a trailing overlay if one is there; it adds nothing.
     */
    private class LoadingObserver(private val adapter: MealHistoryAdapter) : Observer<Void> {
        override fun onChanged(v: Void?) {
            if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items[adapter.itemCount - 1] is RvOverlayData) {
                adapter.removeItemAt(adapter.itemCount - 1)
            }

        }

    }


    companion object {
        /**
         * Stores the type under the key that viewModelHolder reads back when it builds the view
         * model.
         */
        fun newInstance(orderType: MealHistoryType) = MealHistoryFragment().apply {
            arguments = Bundle().apply {
                putSerializable("MEAL_HISTORY_TYPE_BUNDLE_KEY", orderType)
            }
        }
    }
}
