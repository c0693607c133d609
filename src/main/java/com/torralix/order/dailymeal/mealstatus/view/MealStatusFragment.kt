/*
 * Shows the live status of one daily meal order as a list. The order id and refresh flag are
 * placed in the arguments by `newInstance`. The view model is built lazily from those arguments,
 * then bound to the layout and to a `MealStatusAdapter` whose callbacks go straight back to the
 * view model. `onViewInflated` subscribes to the view model's LiveData streams, which drive
 * navigation, dialogs, toasts, list replacement and row removal, and then triggers the first load.
 * Between attach and detach the fragment is registered with `OrderListenerRegistry`, so order
 * events for its own order id cause a reload.
 */
package com.torralix.order.dailymeal.mealstatus.view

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
import com.torralix.order.apprating.AppRatingRepository
import com.torralix.order.apprating.AppRatingRepositoryImpl
import com.torralix.order.apprating.api.AppRatingService
import com.torralix.order.databinding.MealStatusBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealitem.MealItemPurpose
import com.torralix.order.dailymeal.mealitem.view.MealItemActivity
import com.torralix.order.dailymeal.mealrating.repo.MealRatingRepository
import com.torralix.order.dailymeal.mealrating.repo.MealRatingService
import com.torralix.order.dailymeal.mealrating.view.MealOrderRatingFragment
import com.torralix.order.dailymeal.mealstatus.data.MealOrderStatusFetcher
import com.torralix.order.dailymeal.mealstatus.data.MealOrderStatusViewModel
import com.torralix.order.dailymeal.mealstatus.viewmodel.MealStatusViewModel
import com.torralix.order.fcm.OrderListener
import com.torralix.order.fcm.OrderListenerRegistry
import com.torralix.order.feedback.FeedbackActivity
import com.torralix.order.home.HomeActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.logging.CrashReporter
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.dial.PhoneDialer
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import java.util.LinkedHashMap

class MealStatusFragment : LazyStubFragment(), OrderListener, ConfirmationFragment.ConfirmationListener {

    /**
     * Built on first access, which normally happens in `onViewInflated`. `ViewModelProviders`
     * returns the existing instance scoped to this fragment if there is one, so the factory's
     * arguments only matter for the first creation. `Bundle.getBoolean` returns false for a
     * missing key, so the true default applies only when the fragment has no arguments at all.
     */
    private val viewModel: MealStatusViewModel by lazy {
        val orderId = arguments?.getString(ORDER_ID_BUNDLE_KEY) ?: ""
        val isRefreshingEnabled = arguments?.getBoolean(REFRESHING_ENABLED_BUNDLE_KEY) ?: true
        val service = ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)
        val mealRatingService = ServiceLocator.ServiceFactory.create(MealRatingService::class.java)
        val mealRatingRepository = mealRatingService.let { MealRatingRepository(it) }
        val appRatingRepository: AppRatingRepository = AppRatingRepositoryImpl(ServiceLocator.ServiceFactory.create(AppRatingService::class.java))
        val viewModelFactory =
            MealStatusViewModel.MealStatusViewModelFactory(
                MealOrderStatusViewModel(orderId, MealOrderStatusFetcher(service), mealRatingRepository
                    , appRatingRepository,
                    UserPreferencesManager()
                ),
                isRefreshingEnabled
            )
        ViewModelProviders.of(this, viewModelFactory).get(MealStatusViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_meal_order_status
    }

    /**
     * Accepts an event only when its id equals this fragment's order id. With no arguments the id
     * is "", so only an event carrying "" would match.
     */
    override fun onOrderEvent(orderId: String): Boolean {
        val currentOrderId = arguments?.getString(ORDER_ID_BUNDLE_KEY) ?: ""
        return currentOrderId == orderId
    }

    /**
     * The reload is posted through `runOnUiThread` so it runs on the main thread. With no activity
     * attached it is dropped.
     */
    override fun onHandled() {
        activity?.runOnUiThread {
            viewModel.reload()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Paired with the removal in `onDetach`, so the registry only holds this fragment while it
        // is attached.
        OrderListenerRegistry.addListener(this)
    }

    override fun onDetach() {
        OrderListenerRegistry.removeListener(this)
        super.onDetach()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as MealStatusBinding?
        val adapter = MealStatusAdapter(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // Each emission replaces the adapter's whole item list, and a null list is ignored.
        viewModel.items.observe(this, SubmitListObserver(adapter))
        viewModel.closeEvent.observe(this, Observer { goHome() })
        viewModel.messageData.observe(this, Observer { showToast(it) })
        viewModel.feedbackText.observe(this, Observer {
            it?.let {
                FeedbackActivity.startForResult(activity, it)
            }
        })
        viewModel.ratingDoneEvent.observe(this, Observer {
            handleBackPress()
        })
        viewModel.feedbackEvent.observe(this, Observer { activity?.finish() })
        viewModel.orderRatingEvent.observe(this, Observer { showOrderRating(it) })
        // A null amount is shown as "0" in the refund text.
        viewModel.cancelAmount.observe(this, Observer { showCancelDialog(it ?: "0") })
        // Only the second element of the pair is used, as the target to dial. When the pair is
        // null, "0" is used.
        viewModel.callAction.observe(this, Observer { openLink(it?.second ?: "0") })
        viewModel.mealChangeOrderId.observe(this, Observer {
            it?.let {
                MealItemActivity.launch(
                    null,
                    MealItemPurpose.FOR_MEAL_CHANGE,
                    null,
                    null,
                    0,
                    it,
                    activity
                )
            }
        })

        // Observed after the list observer, so removals act on the list it last set.
        viewModel.removedViewType.observe(this, RemoveMealObserver(adapter))
        // Called after every observer is attached, so the first results reach them.
        viewModel.reload()
    }

    /**
     * The three parts of the triple go to the rating dialog in order. A null triple shows nothing.
     * The view model receives the dialog's interactions.
     */
    private fun showOrderRating(ratingData: Triple<Int, LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, RatingDetails?>?) {
        val ratingFragment = ratingData?.let {
            MealOrderRatingFragment.newInstanceWithRating(it.first,it.second,it.third)
        }
        ratingFragment?.let {
            it.setInteractionListener(viewModel)
            it.show(fragmentManager, "MealOrderRatingFragment")
        }
    }

    /**
     * Opens the store details page through a `market:` URI. A missing store app or any other
     * exception is logged, not rethrown.
     */
    private fun handleBackPress() {
        try {
            val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.order")
            )
            activity?.startActivity(intent)
        } catch (n: ActivityNotFoundException) {
            CrashReporter.logThrowable(n)
        } catch (ex: Exception) {
            CrashReporter.logThrowable(ex)
        }
    }

    /**
     * Null or empty messages produce no toast.
     */
    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The new task flag is needed for the clear-task flag to take effect. The current activity is
     * then finished as well.
     */
    private fun goHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        // Clears the task so that going back from the home page
        // does not return to this screen
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * Passes a returned intent, possibly null, to the view model's feedback handling.
     */
    fun handleIntent(intent: Intent?) {
        viewModel.onFeedbackResult(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The amount is inserted into the refund message. The dialog is attached to the child fragment
     * manager, with the view model as its listener.
     */
    private fun showCancelDialog(amount: String) {
        val title = ResourceHelper.getString(R.string.do_you_want_to_cancel_the_meal)
        val message = ResourceHelper.getStringFormatted(R.string.meal_refund_text,amount)
        val cancelDialog = ConfirmationFragment.newInstance(title
            ,R.drawable.ic_cancel_meal,message,viewModel)
        cancelDialog.show(childFragmentManager, "ConfirmationFragment")
    }

    // A cancel dialog the system recreates reaches the view model through these.
    override fun onProceed() {
        viewModel.onProceed()
    }

    override fun onCancel() {
        viewModel.onCancel()
    }

    /**
     * Dial failures from a missing handling activity are logged rather than crashing the screen.
     */
    private fun openLink(url: String) {
        try {
            PhoneDialer(this, url, -1).dial(url)
        } catch (e: ActivityNotFoundException) {
            CrashReporter.logThrowable(e)
        }
    }

    private class SubmitListObserver(private val adapter: MealStatusAdapter) : Observer<List<RVViewType>> {
        override fun onChanged(it: List<RVViewType>?) {
            submitList(it)
        }

        fun submitList(items: List<RVViewType>?) = items?.let {adapter.setItems(it)
        }
    }

    private class RemoveMealObserver(private val adapter: MealStatusAdapter) : Observer<Int> {
        override fun onChanged(t: Int?) {
            removeMeal(t)
        }

        // Removes the matching item together with the item right before it
        fun removeMeal(id: Int?) {
            id?.run {
                // `forEachIndexed` is inline, so the `return` below leaves `removeMeal` itself.
                // Only the first matching item is handled. After removing index i, the item that
                // was before it is still at i - 1. For example, with [A, B, C] and a match on C at
                // 2, C is removed and then B, leaving [A].
                adapter.items.forEachIndexed { index: Int, mealStatusModel: RVViewType ->
                    if (mealStatusModel.viewType == this) {
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        adapter.items.removeAt(index - 1)
                        adapter.notifyItemRemoved(index - 1)
                        return
                    }
                }
            }
        }

    }

    /**
     * Holds the argument keys shared by `newInstance`, the lazy view model, and `onOrderEvent`.
     */
    companion object Factory {

        private const val ORDER_ID_BUNDLE_KEY = "ORDER_ID_BUNDLE_KEY"
        private const val REFRESHING_ENABLED_BUNDLE_KEY = "REFRESHING_ENABLED_BUNDLE_KEY"

        /**
         * Stores both values in the arguments so they survive fragment recreation and are read
         * back by the view model factory.
         */
        fun newInstance(orderId: String, refreshingEnabled: Boolean): MealStatusFragment {
            val mealOrderStatusFragment = MealStatusFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_ID_BUNDLE_KEY, orderId)
            bundle.putBoolean(REFRESHING_ENABLED_BUNDLE_KEY, refreshingEnabled)
            mealOrderStatusFragment.arguments = bundle
            return mealOrderStatusFragment
        }
    }
}
