/*
 * Shows a counter's menu as a scrolling list with a sticky category header, a floating button for
 * jumping between categories and a cart button that slides in while the cart holds items. The view
 * model is built lazily from the counter id in the arguments. It wraps a CartViewModel fed by a
 * menu repository and a single-thread executor. onViewInflated wires the binding and adapter,
 * observes menu items, category items, cart totals and retry events, and only then calls refresh.
 * The nested observer, listener and callback classes keep references to the adapter and binding so
 * that they can scroll the list, set header text and change button visibility.
 */
package com.torralix.order.menu

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.torralix.order.R
import com.torralix.order.cart.FWCartActivity
import com.torralix.order.databinding.MenuBinding
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.menu.api.CartViewModel
import com.torralix.order.menu.api.MenuService
import com.torralix.order.menu.api.fetch.MenuFetcher
import com.torralix.order.menu.api.fetch.MenuRepository
import com.torralix.order.menu.search.MenuSearchFragment
import com.torralix.order.menu.ui.MenuAdapter
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.analytics.AnalyticsTracker
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.MenuFabAdapter
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyItemDecoration
import com.zomato.ui.android.styling.StyleUtils
import com.zomato.ui.android.styling.ViewUtils
import java.util.concurrent.Executors

class MenuFragment : LazyStubFragment() {

    /**
     * Built on first access rather than at construction, so the arguments and the fragment's
     * ViewModel store are read only once the view exists. A missing counter id becomes an empty
     * string. MenuViewModel.Factory receives the CartViewModel created here.
     */
    private val viewModelLazy: Lazy<MenuViewModel> = lazy {
        val counterId = arguments?.getString(COUNTER_ID_BUNDLE_KEY) ?: ""
        val fetcher: MenuFetcher = MenuRepository(ServiceLocator.ServiceFactory.create(MenuService::class.java))
        val executor = Executors.newSingleThreadExecutor()
        val viewModel = CartViewModel.create(counterId, fetcher, executor)
        ViewModelProviders
                .of(this, MenuViewModel.Factory(viewModel))
                .get(MenuViewModel::class.java)
    }

    /**
     * Each read goes through the lazy delegate, so the first use in onViewInflated is what creates
     * the view model.
     */
    private inline val viewModel: MenuViewModel
        get() = viewModelLazy.value

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The binding may be missing; everything not tied to it still runs.
        val binding = getBinding<MenuBinding>()
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.backIcon?.setOnClickListener {
            activity?.onBackPressed()
        }
        ViewUtils.setViewHeight(binding?.dummyStatusBar, ViewUtils.getStatusBarHeightPixels(context))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val adapter = MenuAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter
        binding?.let {
            it.stickyHeader?.setDataCallback(StickyHeaderCallback(adapter, it))
        }
        binding?.run {
            // The decoration drives the sticky header container. AlwaysEnabledCondition keeps it
            // active for every scroll position.
            recyclerView?.addItemDecoration(StickyItemDecoration(stickyHeader, 0xAAAC, AlwaysEnabledCondition))
        }

        // Removing earlier observers before observing again stops a re-inflated view from
        // registering a second observer on the same owner, which would deliver every update twice.
        viewModel.menuItems.removeObservers(this)
        viewModel.menuItems.observe(this, ListObserver(adapter))
        viewModel.categoryItems.removeObservers(this)
        viewModel.categoryItems.observe(this, FabListObserver(binding, adapter))

        viewModel.cartTotal.removeObservers(this)
        // The pair holds an item count first and an amount second. For (3, 12.345) the button
        // shows 3 and the amount passed through roundTo with 2 places. For a count of 0 the old
        // text is left in place and the button is hidden.
        viewModel.cartTotal.observe(this, Observer { data ->
            data?.let {
                if (it.first > 0) {
                    binding?.menuButton?.setItemCount(it.first)
                    binding?.menuButton?.setPrice(ResourceHelper.getStringFormatted(R.string.rupee_placeholder, StyleUtils.roundTo(it.second, 2)))
                }
                updateMenuButton(it.first > 0)
            }
        })
        binding?.menuButton?.setOnClickListener {
            // When the menu was opened from the cart, finishing the activity returns to that cart
            // instead of starting another cart activity on top of it.
            if (arguments?.getBoolean(IS_FROM_CART_BUNDLE_KEY) == true) {
                activity?.finish()
            } else {
                FWCartActivity.start(activity)
            }
        }
        viewModel.retryEvent.removeObservers(this)
        // Any retry event replaces the root container with the search screen and puts the change
        // on the back stack.
        viewModel.retryEvent.observe(this, Observer {
            openSearch()
        })
        AnalyticsTracker.trackCounterPageOpened(arguments?.getString(COUNTER_ID_BUNDLE_KEY) ?: "")
        // Called after every observer is attached, so the first results reach the adapter, the
        // category button and the cart button.
        viewModel.refresh()
    }

    private fun openSearch() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.root, MenuSearchFragment(), "MenuSearchFragment")
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the cart activity.
        viewModel.clearCart()
    }

    /**
     * The visibility checks make repeated calls with the same state do nothing. Only a GONE button
     * slides in and only a VISIBLE one slides out, so no running animation is restarted. Example:
     * a GONE button asked to show moves from the dimension offset below its place up to 0.
     */
    private fun updateMenuButton(isVisible: Boolean) {
        getBinding<MenuBinding>()?.run {
            if (isVisible) {
                // The active background is applied only when the button is not already active.
                if (menuButton?.isActive != true) {
                    menuButton?.applyBackground(true)
                }
                if (menuButton?.visibility == View.GONE) {
                    val slideAnimation = createSlideAnimation(ResourceHelper.getDimensionOffset(R.dimen.nitro_dummy_bottom_space), 0)
                    slideAnimation.setAnimationListener(ShowButtonAnimationListener(this))
                    menuButton.startAnimation(slideAnimation)
                }
            } else {
                if (menuButton?.visibility == View.VISIBLE) {
                    val slideAnimation = createSlideAnimation(0, ResourceHelper.getDimensionOffset(R.dimen.nitro_dummy_bottom_space))
                    slideAnimation.setAnimationListener(HideButtonAnimationListener(this))
                    menuButton.startAnimation(slideAnimation)
                }
            }
        }
    }

    /**
     * The constructor with floats takes absolute pixel offsets from the view's laid-out position,
     * so fromY is how far below its place the button starts. Each slide lasts 200 ms.
     */
    private fun createSlideAnimation(fromY: Int, toY: Int): TranslateAnimation {
        val slideAnimation = TranslateAnimation(0f, 0f, fromY.toFloat(), toY.toFloat())
        slideAnimation.duration = 200
        return slideAnimation
    }

    override fun getLayoutResId() = R.layout.menu_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val COUNTER_ID_BUNDLE_KEY = "COUNTER_ID_BUNDLE_KEY"
        private const val IS_FROM_CART_BUNDLE_KEY = "IS_FROM_CART_BUNDLE_KEY"

        /**
         * Stores the values that the lazy view model and the cart button's click handler read back
         * from the arguments.
         */
        fun newInstance(counterId: String, isFromCart: Boolean): MenuFragment {
            return MenuFragment().apply {
                arguments = Bundle().apply {
                    putString(COUNTER_ID_BUNDLE_KEY, counterId)
                    putBoolean(IS_FROM_CART_BUNDLE_KEY, isFromCart)
                }
            }
        }
    }

    /**
     * The button becomes visible at the start, so it is drawn while it slides up.
     */
    class ShowButtonAnimationListener(val binding: MenuBinding) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.menuButton.visibility = View.VISIBLE
        }

        override fun onAnimationStart(animation: Animation) {
            binding.menuButton.visibility = View.VISIBLE
        }
    }

    /**
     * The button stays visible while it slides down and becomes GONE only at the end. A later show
     * request therefore takes the GONE branch again.
     */
    class HideButtonAnimationListener(val binding: MenuBinding) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.menuButton.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
            binding.menuButton.visibility = View.VISIBLE
        }

    }
    
    /**
     * A null or empty category list hides the button. Otherwise the button is filled with the
     * categories and shown.
     */
    class FabListObserver(val binding: MenuBinding?, val adapter: MenuAdapter) : Observer<List<MenuFab.FabMenuItem>?> {
        override fun onChanged(it: List<MenuFab.FabMenuItem>?) {
            updateFab(it)
        }

        private fun updateFab(it: List<MenuFab.FabMenuItem>?) {
            it?.let {
                binding?.fab?.apply {
                    if (ListUtils.isNullOrEmpty(it)) {
                        visibility = View.GONE
                    } else {
                        setupList(it, object : MenuFabAdapter.ItemSelectionListener {
                            override fun onItemSelected(itemNullable: MenuFab.Item?) {
                                // Every SimpleTextItem whose primaryText equals the selected title
                                // is scrolled to the top, in list order, so with duplicate titles
                                // the last match wins. Example: a title found at index 5 gives
                                // scrollToPositionWithOffset(5, 0).
                                itemNullable?.let { item ->
                                    adapter.items.forEachIndexed(fun(index: Int, i: RVViewType) {
                                        if ((i as? SimpleTextItem)?.primaryText == item.title) {
                                            (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                                        }
                                    })
                                }
                            }
                        })
                        visibility = View.VISIBLE
                    }
                }
            } ?: kotlin.run {
                binding?.fab?.visibility = View.GONE
            }
        }
    }

    /**
     * A null list is ignored, so the adapter keeps the items it already shows.
     */
    class ListObserver(val adapter: MenuAdapter) : Observer<List<RVViewType>?> {
        override fun onChanged(it: List<RVViewType>?) {
            submitItems(it)
        }
        private fun submitItems(it: List<RVViewType>?) {
            it?.let {
                adapter.setItems(it)
            }
        }
    }

    class StickyHeaderCallback(private val adapter: MenuAdapter, private val binding: MenuBinding) : StickyHeadContainer.DataCallback {
        override fun onVisibilityChanged(visibility: Boolean) {
        }

        override fun onPositionChanged(position: Int) {
            // This guards against positions past the end. With 10 items, position 10 fails because
            // 9 >= 10 is false.
            if (adapter.items.size-1 >= position) {
                val item = adapter.items.get(position)
                // Only a SimpleTextItem changes the header. Other row types leave the previous
                // header text in place.
                if (item is SimpleTextItem) {
                    binding.run {
                        stickyHeader.visibility = View.VISIBLE
                        stickyHeaderText.visibility = View.VISIBLE
                        stickyHeaderText.text = item.primaryText
                    }
                }
            }
        }
    }

    object AlwaysEnabledCondition : StickyItemDecoration.Condition {
        override fun isEnabled(): Boolean {
            return true
        }
    }

}
