/*
 * Home screen fragment that binds a view model to a recycler view and turns the view model's
 * LiveData streams into UI actions. Item lists feed the adapter, while other streams open the
 * menu, search, web page, benefits or deep-link targets. Overlay and retry events add or strip
 * overlay rows. Scrolling near the end asks the view model for another page, and the first refresh
 * is requested only after every observer is registered.
 */
package com.torralix.order.home

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.databinding.HomeBinding
import com.torralix.order.globalsearch.GlobalSearchActivity
import com.torralix.order.home.datafetcher.HomeService
import com.torralix.order.home.datafetcher.RemoteHomeDataFetcher
import com.torralix.order.menu.MenuActivity
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.routers.DeepLinkRoutes
import com.torralix.order.webview.FWWebViewActivity
import com.torralix.order.zbenefits.ZomatoBenefitsActivity

class FWHomeFragment : FWLocationFragment() {

    /**
     * Created on first access. ViewModelProviders scopes it to this fragment, and the factory
     * wires it to a remote data fetcher built over the HomeService Retrofit interface.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, HomeViewModel.ViewModelFactory(HomeViewModel2(RemoteHomeDataFetcher(ServiceFactory.create(HomeService::class.java))))).get(HomeViewModel::class.java)
    }

    companion object {
        fun newInstance() = FWHomeFragment()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        // The binding may be null, so every binding access is null-safe, but the adapter and all
        // observers are set up either way.
        val homeBinding = getBinding<HomeBinding>()
        homeBinding?.setLifecycleOwner(this)
        homeBinding?.setViewModel(viewModel)
        homeBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val adapter = HomeAdapter(viewModel)
        homeBinding?.recyclerView?.adapter = adapter

        // Null emissions are ignored, and each non-null list is handed to the adapter.
        viewModel.itemsLiveData.observe(this, Observer {
            it?.let { items ->
                adapter.setItems(items)
            }
        })

        viewModel.address.observe(this, Observer {
            it?.let {
                MenuActivity.start(it, activity)
            }
        })

        // The emitted value is not used: each event opens the global search screen, and nothing
        // happens while the fragment has no context.
        viewModel.refreshEvent.observe(this, Observer {
            context?.let { ctx ->
                ctx.startActivity(Intent(ctx, GlobalSearchActivity::class.java))
            }
        })

        viewModel.banner.observe(this, Observer {
            it?.let {
                FWWebViewActivity.start(activity, it)
            }
        })

        // Load the next page once the last visible item is within three items of the end.
        homeBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both positions fall back to 0 when the layout manager is not a
                // LinearLayoutManager.
                val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                val totalItems: Int = (recyclerView.layoutManager as? LinearLayoutManager)?.itemCount ?: 0

                // With 20 items, position 17 gives 20, which is not above 20, while position 18
                // gives 21 and triggers a load, but only if no load is running and more pages
                // exist.
                if (lastVisibleItem + 3 > totalItems && !viewModel.isLoading() && viewModel.hasMorePages()) {
                    viewModel.loadMoreIfIdle()
                }
            }
        })

        // Only a host activity that implements ActionListener reacts, by showing a tour or rating
        // prompt, and other hosts ignore the event.
        viewModel.scrollEvent.observe(this, Observer {
            (activity as? ActionListener)?.showTourOrRatingPrompt()
        })

        // Adds the overlay only when the list does not already contain one.
        viewModel.overlay.observe(this, Observer {
            it?.let { overlayData ->
                var showNetworkError = true
                adapter.items.forEach {
                    if (it is RvOverlayData) {
                        showNetworkError = false
                    }
                }
                if (showNetworkError) {
                    adapter.addItem(overlayData)
                }
            }
        })
        viewModel.retryEvent.observe(this, Observer {
            // A copy, since rows are removed on the way.
            adapter.items.toList().forEach {
                if (it is RvOverlayData) {
                    // The index is taken from the live list, so it already reflects rows removed
                    // earlier in this loop.
                    val position = adapter.items.indexOf(it)
                    adapter.removeItemAt(position)
                }
            }
        })

        viewModel.promoEvent.observe(this, Observer {
            // Opens the benefits screen only while the fragment is attached to an activity.
            activity?.let { hostActivity ->
                hostActivity.startActivity(Intent(hostActivity, ZomatoBenefitsActivity::class.java))
            }
        })

        viewModel.deepLink.observe(this, Observer { deeplink ->
            deeplink?.let {
                // App-host links are turned into an intent that is started only if one resolves,
                // and every other link goes to openExternally.
                when (DeepLinkRoutes.resolver.isAppHostLink(it)) {
                    true -> {
                        DeepLinkRoutes.resolver.resolveIntent(context, it)?.let { intent -> startActivity(intent) }
                    }
                    false -> {
                        DeepLinkRoutes.resolver.openExternally(context, it)
                    }
                }
            }
        })

        // Requested last, so every observer above is in place when data arrives.
        viewModel.refreshIfIdle()
    }

    override fun getLocationContainer(): FrameLayout? {
        // Returns null before the view exists or when the layout has no such container.
        return view?.findViewById(R.id.location_container)
    }

    override fun onLocationUpdated() {

    }

    override fun getLayoutResId() = R.layout.fw_home_fragment
}
