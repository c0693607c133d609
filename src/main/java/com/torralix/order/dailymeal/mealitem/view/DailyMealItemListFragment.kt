/*
 * Shows one meal slot's meal items in a RecyclerView, driven by a DailyMealItemViewModel.
 * newInstance stores the category, slot date, title, index and order id in the arguments bundle,
 * and the lazy viewModel reads them back to build its repository and factory. onViewInflated binds
 * the layout and connects the view model's LiveData to adapter changes, dropping a trailing
 * RvOverlayData row before new content is added. Scrolling near the end requests more items, and
 * change events go to the host's MealItemListener and to the event bus. Bus events of type
 * LocationEvent pass their data to the view model as search text.
 */
package com.torralix.order.dailymeal.mealitem.view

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
import com.torralix.order.eventbus.LocationEvent
import com.torralix.order.network.ServiceLocator
import com.torralix.order.databinding.DailyMealItemBinding2
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealitem.MealItemListener
import com.torralix.order.dailymeal.mealitem.repo.MealItemFetcher
import com.torralix.order.dailymeal.mealitem.repo.MealItemRepository
import com.torralix.order.dailymeal.mealitem.view.adapter.MealItemAdapter
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.dailymeal.mealitem.viewmodel.DailyMealItemViewModel
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProviderImpl
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import java.util.concurrent.Executors

class DailyMealItemListFragment : LazyStubFragment() {

    /**
     * Assigned in onViewInflated. The observers and updateItem use it, so they must not run before
     * then.
     */
    private lateinit var adapter: MealItemAdapter
    /**
     * Set only when the host context implements MealItemListener; otherwise every callback is
     * skipped through ?.
     */
    private var listener: MealItemListener? = null
    /**
     * Passes the event's data on when it is a String, and null otherwise, including for a null
     * event.
     */
    private val mealItemObserver = Observer<Event> { event ->
        viewModel.onSearchTextChanged(event?.data as? String)
    }
    /**
     * Built on first access. ViewModelProviders returns the view model already stored for this
     * fragment if there is one, so the factory and repository built here only take effect when
     * none exists yet.
     */
    private val viewModel: DailyMealItemViewModel by lazy {
        val date = arguments?.getString("MEAL_SLOT_DATE")
        val title = arguments?.getString("MEAL_SLOT_TITLE")
        // getInt gives 0 for a missing key. index is null only when arguments itself is null.
        val index = arguments?.getInt("MEAL_SLOT_INDEX")
        val orderId = arguments?.getString("MEAL_ORDER_ID")
        val dailyMealService: FawDailyMealService = ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)
        val mealItemFetcher = MealItemFetcher(dailyMealService)
        // Each build of this block creates a new fetcher and a new single-thread executor for the
        // repository.
        val itemRepository = MealItemRepository.create(date, date, index, orderId, mealItemFetcher,
                Executors.newSingleThreadExecutor())
        // The category falls back to an empty string when the argument is missing.
        ViewModelProviders.of(this, DailyMealItemViewModel.ViewModelFactory(ResourceProviderImpl(), arguments?.getString("MEAL_CATEGORY_BUNDLE_KEY")
                ?: "", itemRepository)).get(DailyMealItemViewModel::class.java)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MealItemListener) {
            listener = context
        }
    }


    /**
     * binding may be null, so every use goes through ?.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        val binding = binding as DailyMealItemBinding2?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)

        adapter = MealItemAdapter(viewModel)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setAdapter(adapter)

        // Each non-empty list is appended. If the adapter's last row is an RvOverlayData, that row
        // is removed first, so [A, B, overlay] plus [C] becomes [A, B, C].
        viewModel.items.observe(viewLifecycleOwner, Observer {
            // The extra it != null check gives Kotlin the non-null smart cast that addItems needs.
            if (!ListUtils.isNullOrEmpty(it) && it != null) {
                if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items.get(adapter.itemCount - 1) is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
                adapter.addItems(it)
            }
        })

        // A refresh empties the adapter, so the next items emission starts a fresh list.
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            adapter.clearItems()
        })

        // A single item gets the same overlay-row removal and is then appended. The cast throws if
        // the value is not an RVViewType.
        viewModel.itemUpdates.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items.get(adapter.itemCount - 1) is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
                adapter.addItem(it as RVViewType)
            }
        })

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Posted, so the check runs later on the UI thread using the layout manager's
                // counts at that time.
                binding?.recyclerView?.post {
                    var lastVisibleItemPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: 0
                    val totalItemCount = (recyclerView?.layoutManager as? LinearLayoutManager)?.itemCount
                            ?: 0
                    // With 20 items, a last visible position of 17 gives 20 and does not trigger,
                    // while 18 gives 21 and does. With an empty list, -1 becomes 2, which is above
                    // 0.
                    lastVisibleItemPosition += 3 // Trigger if last 3 items in visible

                    // Reloads only when no load is running and isComplete() is true, so repeated
                    // scroll callbacks during a load do not pile up requests.
                    if (lastVisibleItemPosition > totalItemCount && !viewModel.isLoading() && viewModel.isComplete()) {
                        viewModel.reload()
                    }
                }
            }
        })

        // Only removes a trailing overlay row; nothing is added.
        viewModel.noMoreItemsEvent.observe(viewLifecycleOwner, Observer {
            if (!ListUtils.isNullOrEmpty(adapter.items) && adapter.items.get(adapter.itemCount - 1) is RvOverlayData) {
                adapter.removeItemAt(adapter.itemCount - 1)
            }

        })

        // The category is published on the bus under LocationEvent before the host is told. The
        // listener receives the triple's parts in the order first, third, second.
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer {
            EventBus.getBus().publish(Event(LocationEvent, viewModel.mealCategory))
            listener?.onItemChanged(it?.first, it?.third, it?.second)
        })

        // Only hides the host's continue button; the list itself is not changed here.
        viewModel.removalEvent.observe(viewLifecycleOwner, Observer {
            listener?.hideContinueButton()
        })

        // The pair is an adapter position and a state value, applied to that row by updateItem.
        viewModel.highlightEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateItem(it.first, it.second)
            }
        })

        // Called after every observer is registered, so the first results reach the adapter.
        viewModel.retry()
    }

    /**
     * Rows that are not MealItemEntry are left unchanged. For an entry, the state is set on the
     * same object and the adapter is told to refresh that position.
     */
    private fun updateItem(index: Int, state: Int) {
        // -1 means no row. Any other index must lie within the adapter's items, or the lookup
        // throws.
        if (index == -1) return
        (adapter.items[index] as? MealItemViewModel.MealItemViewModelCompanion.MealItemEntry)?.apply {
            this.setState(state)
            adapter.updateItem(index, this)
        }
    }

    /**
     * Bus events reach mealItemObserver from here until onDestroy unsubscribes that same instance.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getBus().subscribe(LocationEvent, mealItemObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getBus().unsubscribe(LocationEvent, mealItemObserver)
    }

    /**
     * Inflated by the base class. Its binding must be a DailyMealItemBinding2 or null for the cast
     * in onViewInflated.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_daily_meal_item_list
    }

    companion object {

        /**
         * date, title and orderId may be null and are stored as they are. The analytics call runs
         * each time a fragment is created here.
         */
        fun newInstance(category: String, date: String?, title: String?, index: Int, orderId: String?): DailyMealItemListFragment {
            val fragment = DailyMealItemListFragment()
            val bundle = Bundle()
            bundle.putString("MEAL_SLOT_DATE", date)
            bundle.putString("MEAL_ORDER_ID", orderId)
            bundle.putString("MEAL_SLOT_TITLE", title)
            bundle.putString("MEAL_CATEGORY_BUNDLE_KEY", category)
            bundle.putInt("MEAL_SLOT_INDEX", index)
            fragment.arguments = bundle

            // analytics
            AnalyticsTracker.trackSambaCategorySwitched(orderId, date, category)

            return fragment
        }
    }

}
