/*
 * Shows the meal plan home screen. It builds a view model over a store, a repository and the
 * network service, binds it to the layout, and pushes its mealPlanItems list into a
 * MealPlanAdapter on the recycler. The view model also emits deep links, refresh events and
 * title/URL pairs. The fragment turns these into activity starts, external opens, a prompt on the
 * host activity, or a web view. An event bus observer reloads the data on every SelectionEvent.
 * setupObservers must create the adapter before the items observer runs, because setItems on a
 * null adapter drops the list.
 */
package com.torralix.order.dailymeal.mealhome.view

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.databinding.MealPlanHomeBinding
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.network.ServiceLocator
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealhome.repo.DailyMealIntroRepository
import com.torralix.order.dailymeal.mealhome.repo.MealPlanHomeStore
import com.torralix.order.dailymeal.mealhome.viewmodel.MealPlanHomeViewModel
import com.torralix.order.home.ActionListener
import com.torralix.order.routers.DeepLinkRoutes
import com.torralix.order.webview.FWWebViewActivity
import com.torralix.order.zbenefits.adapter.ZBenefitsItemDecoration

class MealPlanHomeFragment : FWLocationFragment() {

    /**
     * Stays null until the layout binding exists.
     */
    override fun getLocationContainer(): FrameLayout? {
        val bin = binding as MealPlanHomeBinding?
        return bin?.locationContainer
    }

    private var adapter: MealPlanAdapter? = null

    /**
     * Built once for each fragment instance, when the fragment is constructed, so it is not tied
     * to the view's lifetime.
     */
    private var viewModel: MealPlanHomeViewModel = MealPlanHomeViewModel(
        MealPlanHomeStore(DailyMealIntroRepository(ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)))
    )

    companion object Factory {
        fun create(): MealPlanHomeFragment {
            return MealPlanHomeFragment()
        }
    }

    /**
     * Kept in a field so that unsubscribe removes the same instance that subscribe added.
     */
    private val observer = object : Observer<Event> {
        override fun onChanged(event: Event?) {
            // reload the meal plan on every event
            viewModel.reload()
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)

        setupObservers()

        // Tied to the fragment's lifecycle, and null lists are ignored.
        viewModel.mealPlanItems.observe(this, Observer {
            it?.let {
                it -> adapter?.setItems(it)
            }
        })

        //load data
        viewModel.reload()
    }

    private fun setupObservers() {
        //Set Binding
        val bin = binding as MealPlanHomeBinding?
        if (bin != null) {
            bin.setLifecycleOwner(this)
        }

        if (bin != null) {
            bin.setLifecycleOwner(this)
        }

        if (bin != null) {
            bin.setViewModel(viewModel)
        }

        // The view model is the adapter's action handler, so row clicks and CTA taps reach it.
        adapter = MealPlanAdapter(viewModel)

        bin?.mealPlanRecycler?.adapter = adapter
        bin?.mealPlanRecycler?.addItemDecoration(ZBenefitsItemDecoration())

        // App-host links are resolved to an intent and started. Every other URL is handed to
        // DeepLinkRoutes to open outside the app.
        viewModel.deepLink.observe(this, Observer { url ->
            url?.let {
                if (DeepLinkRoutes.isAppHostLink(it)) {
                    // If the link resolves to no intent, nothing is started.
                    val intent = DeepLinkRoutes.resolveIntent(context, it) ?: return@Observer
                    startActivity(intent)
                } else {
                    DeepLinkRoutes.openExternally(context, url)
                }
            }
        })

        // The emitted value is ignored. If the host activity is not an ActionListener, nothing
        // happens.
        viewModel.refreshEvent.observe(this, Observer {
            (activity as? ActionListener)?.showTourOrRatingPrompt()
        })

        viewModel.webLinkEvent.observe(this, Observer {pair ->
            pair?.let {
                openWebView(pair.first, pair.second)
            }
        })
    }


    /**
     * An empty URL opens nothing, while an empty title is still passed on.
     */
    private fun openWebView(title: String, url: String) {
        if (!TextUtils.isEmpty(url)) {
            FWWebViewActivity.start(activity, url, title)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and removing in onDestroy keeps reloads going while the fragment
        // is stopped but not destroyed.
        EventBus.getBus().subscribe(SelectionEvent, observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getBus().unsubscribe(SelectionEvent, observer)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_meal_plan_home
    }

    override fun onLocationUpdated() {
    }
}
