/*
 * Shows a status list backed by a view model that is built lazily from the fragment arguments.
 * onViewInflated binds the view model and a list adapter to the layout. It then turns each
 * LiveData output into a UI action: items go to the adapter, messages to toasts, a confirmation
 * request to a dialog, links to navigation, and a dismiss event finishes the host activity. Any
 * event on the bus's SelectionEvent channel makes the view model refresh.
 */
package com.torralix.order.dailymeal.mealplanstatus.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.databinding.MealPlanStatusBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusFetcher
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusViewModel2
import com.torralix.order.dailymeal.mealplanstatus.viewmodel.MealPlanStatusViewModel
import com.torralix.order.dailymeal.mealstatus.view.ConfirmationFragment
import com.torralix.order.dailymeal.mealstatus.view.MealStatusAdapter
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.routers.DeepLinkRoutes
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class MealPlanStatusFragment : LazyStubFragment(), ConfirmationFragment.ConfirmationListener {

    companion object Factory {
        /**
         * The values go into the arguments bundle because Android keeps fragment arguments when it
         * recreates a fragment, so the lazy view model can still read them later.
         */
        fun newInstance(mealId: String, isFromNewOrder: Boolean): MealPlanStatusFragment {
            val fragment = MealPlanStatusFragment()
            val bundle = Bundle()
            bundle.putString(MEAL_ID_BUNDLE_KEY, mealId)
            bundle.putBoolean(IS_FROM_NEW_ORDER_BUNDLE_KEY, isFromNewOrder)
            fragment.arguments = bundle
            return fragment
        }

        const val MEAL_ID_BUNDLE_KEY = "MEAL_ID_BUNDLE_KEY"
        const val IS_FROM_NEW_ORDER_BUNDLE_KEY = "IS_FROM_NEW_ORDER_BUNDLE_KEY"
        const val FRAGMENT_TAG = "MealPlanStatusFragment"
    }

    /**
     * The first access is in onViewInflated. ViewModelProviders returns the view model already
     * stored for this fragment if one exists, so the factory, and the meal id and flag it
     * captures, are only used the first time.
     */
    private val viewModel : MealPlanStatusViewModel by lazy {
        val mealId = arguments?.getString(MEAL_ID_BUNDLE_KEY).orEmpty()
        val service = ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)
        ViewModelProviders.of(this, MealPlanStatusViewModel.Factory(MealPlanStatusViewModel2(mealId,arguments?.getBoolean(IS_FROM_NEW_ORDER_BUNDLE_KEY)?:false, MealPlanStatusFetcher(service))))
            .get(MealPlanStatusViewModel::class.java)
    }

    /**
     * The event value is ignored, so any event published on the subscribed channel triggers a
     * refresh.
     */
    private val modelObserver = Observer<Event> {
        viewModel?.onRefresh()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // If the binding is null, the adapter is never attached to a list, but the observers below
        // are still registered.
        val binding = getBinding<MealPlanStatusBinding>()
        val adapter = MealStatusAdapter(viewModel)
        binding?.run {
            setLifecycleOwner(this@MealPlanStatusFragment)
            setViewModel(this@MealPlanStatusFragment.viewModel)
            recyclerView?.run {
                layoutManager = LinearLayoutManager(this@MealPlanStatusFragment.context)
                recyclerView.adapter = adapter
            }
        }
        viewModel.items.observe(this, ItemsObserver(adapter))
        viewModel.message.observe(this, Observer<String?> {
            showToast(it)
        })

        // A null pair, or a null half of it, makes showConfirmation fall back to its default
        // strings.
        viewModel.confirmation.observe(this, Observer<Pair<String?, String?>> {
            showConfirmation(it?.first, it?.second)
        })

        viewModel.deepLink.observe(this, Observer {
            it?.let {
                // App links open a screen inside the app, everything else is opened outside of it
                if (DeepLinkRoutes.isAppHostLink(it)) {
                    val intent = DeepLinkRoutes.resolveIntent(
                        context,
                        it
                    )
                    // If no intent resolves for an app link, nothing is started.
                    intent?.let {
                        startActivity(it)
                    } ?: return@Observer
                } else {
                    DeepLinkRoutes.openExternally(context, it)
                }
            }
        })

        // The emitted value is ignored, and every emission closes the host activity.
        viewModel.dismissEvent.observe(this, Observer {
            activity?.finish()
        })

        // Starts the first load. Its results arrive through the observers registered above.
        viewModel.refresh()
    }

    private fun showConfirmation(title: String? , subtitle: String?) {
        val dialogTitle = title ?: ResourceHelper.getString(R.string.do_you_want_to_cancel_the_plan)
        // The default subtitle fills the refund text with the literal word "Amount". The view
        // model is passed to the dialog so it can report the user's choice.
        val dialogSubtitle = subtitle ?: ResourceHelper.getStringFormatted(R.string.meal_refund_text, "Amount")
        ConfirmationFragment.newInstance(dialogTitle, R.drawable.ic_cancel_meal, dialogSubtitle, viewModel).show(childFragmentManager, "ConfirmationFragment")
    }

    // A cancel dialog the system recreates reaches the view model through these.
    override fun onProceed() {
        viewModel.onProceed()
    }

    override fun onCancel() {
        viewModel.onCancel()
    }

    private class ItemsObserver constructor(private val adapter: MealStatusAdapter) : Observer<List<RVViewType>?> {
        override fun onChanged(t: List<RVViewType>?) {
            submitItems(t)
        }

        /**
         * A null list is skipped, so the adapter keeps showing the previous items.
         */
        private fun submitItems(t: List<RVViewType>?) {
            t?.let {
                adapter.setItems(it)
            }
        }

    }

    private fun showToast(message: String?) {
        // TextUtils.isEmpty is true for both null and "", so neither one shows a toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getBus().subscribe(SelectionEvent, modelObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the bus subscription that onStart adds.
        EventBus.getBus().unsubscribe(SelectionEvent, modelObserver)
    }


    override fun getLayoutResId(): Int = R.layout.fragment_meal_plan_status
}
