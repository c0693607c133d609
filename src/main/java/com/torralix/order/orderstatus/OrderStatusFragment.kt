/*
 * Shows one order's status as a list, through a view model that is built lazily from the
 * fragment's arguments and held by the lifecycle library. Once the view is inflated, it binds the
 * layout and wires observers for rows, single-row swaps, toasts, feedback, the rating dialog,
 * navigation and closing, then reloads. While attached, it listens for order events and reloads
 * when one for its own id is handled.
 */
package com.torralix.order.orderstatus

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.apprating.AppRatingRepositoryImpl
import com.torralix.order.apprating.api.AppRatingService
import com.torralix.order.databinding.OrderStatusBinding
import com.torralix.order.feedback.FeedbackActivity
import com.torralix.order.fcm.OrderListener
import com.torralix.order.fcm.OrderListenerRegistry
import com.torralix.order.home.HomeActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.orderrating.OrderRatingDialogFragment
import com.torralix.order.orderrating.api.OrderRatingApiService
import com.torralix.order.orderrating.api.OrderRatingRepositoryImpl
import com.torralix.order.orderstatus.api.OrderStatusApiClient
import com.torralix.order.orderstatus.api.OrderStatusService
import com.torralix.order.orderstatus.rv.OrderStatusAdapter
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.logging.CrashReporter
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class OrderStatusFragment : LazyStubFragment(), OrderListener {

    /**
     * Built on first access, so the arguments must already be set. A missing id becomes an empty
     * string and a missing flag becomes true.
     */
    private val viewModel by lazy {
        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY") ?: ""
        val refreshing = arguments?.getBoolean("REFRESHING_ENABLED_BUNDLE_KEY") ?: true
        val serviceApi = ServiceLocator.ServiceFactory.create(OrderStatusService::class.java)
        val orderRatingService = ServiceLocator.ServiceFactory.create(OrderRatingApiService::class.java)
        val viewModelFactory = OrderStatusViewModel.ViewModelFactory(OrderStatusViewModel2(orderId,
                OrderStatusApiClient(serviceApi),
                OrderRatingRepositoryImpl(orderRatingService),
                AppRatingRepositoryImpl(ServiceLocator.ServiceFactory.create(AppRatingService::class.java)),
                UserPreferencesManager()), refreshing)
        // ViewModelProviders returns the instance already held for this fragment if there is one,
        // so the factory and its new collaborators are used only the first time.
        ViewModelProviders.of(this, viewModelFactory).get(OrderStatusViewModel::class.java)
    }

    /**
     * Claims an event only when its id equals this fragment's order id. For example, an event "42"
     * against an argument of "42" gives true, and any other id gives false.
     */
    override fun onOrderEvent(orderId: String): Boolean {

        val order = arguments?.getString("ORDER_ID_BUNDLE_KEY") ?: ""
        return order == orderId
    }

    /**
     * The reload is posted to the UI thread. If the fragment has no activity, the lambda is never
     * scheduled and nothing reloads.
     */
    override fun onHandled() {
        activity?.runOnUiThread {
            viewModel.reload()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        OrderListenerRegistry.addListener(this)
    }

    override fun onDetach() {
        OrderListenerRegistry.removeListener(this)
        super.onDetach()
    }

    /**
     * Every observer is tied to this fragment's lifecycle and is registered before reload runs at
     * the end. The binding steps are skipped if the inflated binding is not an OrderStatusBinding.
     */
    override fun onViewInflated(view: View, bundle: Bundle?) {
        val binding = binding as? OrderStatusBinding
        val adapter = OrderStatusAdapter(viewModel)
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        viewModel.items.observe(this, ItemsObserver(adapter))
        viewModel.ratingSubmitted.observe(this, Observer { navigateHome() })
        viewModel.snackbarMessage.observe(this, Observer { message -> showToast(message) })
        viewModel.feedbackLabel.observe(this, Observer { label ->
            label?.let {
                FeedbackActivity.startForResult(activity, it)
            }
        })
        viewModel.ratingDismissed.observe(this, Observer { openPlayStore() })
        viewModel.singleItem.observe(this, ItemReplacingObserver(adapter))
        viewModel.refreshEvent.observe(this, Observer { activity?.finish() })
        viewModel.itemsSummary.observe(this, Observer {
            showRatingDialog(it)
        })
        viewModel.reload()
    }

    /**
     * Unpacks the triple in order (an Int, the map of pair groups, then the rating details) into
     * the dialog, and routes the dialog's interaction calls to the view model. A null result shows
     * nothing.
     */
    private fun showRatingDialog(result: Triple<Int, LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, RatingDetails>?) {
        result?.let {
            val dialog = OrderRatingDialogFragment.newInstanceWithRating(it.first, it.second, it.third)
            dialog.setInteraction(viewModel)
            dialog.show(fragmentManager, "OrderRatingDialogFragment")
        }
    }

    /**
     * Opens this package's store listing through a market URI. If no app can handle it, or
     * starting fails in any other way, the throwable is only logged.
     */
    private fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torralix.order"))
            activity?.startActivity(intent)

        } catch (anfe: ActivityNotFoundException) {
            CrashReporter.logThrowable(anfe)
        } catch (e : Exception){
            CrashReporter.logThrowable(e)
        }
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task so home starts as its only
        // activity. The current activity is also finished explicitly.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(intent)
        activity?.finish()
    }

    fun handleIntent(data: Intent?) {
        viewModel.handleFeedbackResult(data)
    }

    override fun getLayoutResId(): Int {
        return R.layout.order_status_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the id and the refreshing flag under the same keys that the lazy view model and
         * onOrderEvent read back.
         */
        fun newInstance(orderId: String, refreshingEnabled: Boolean): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            val bundle = Bundle()
            bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            bundle.putBoolean("REFRESHING_ENABLED_BUNDLE_KEY", refreshingEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }
}
