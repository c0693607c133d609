/*
 * Bottom-sheet dialog that swaps the meals of an existing order for the meal items stored on the
 * device. onCreateView builds a MealSwapRepository for the order id from the arguments and wraps
 * it in a SwapMealViewModel through its Factory, so viewModel is set before onViewCreated observes
 * it. onViewCreated sizes the sheet, subscribes to the view model's three events, then calls
 * refresh to start the work. A true loading value shows the progress bar, and a false one closes
 * the sheet. A new order id clears the stored items, publishes a selection event, opens the status
 * screen and finishes the host activity with a result.
 */
package com.torralix.order.dailymeal.swapmeal

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.common.BaseBottomSheetProviderFragment
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartRepository
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.user.UserPreferencesManager
import com.zomato.ui.android.styling.ViewUtils
import java.util.concurrent.Executors

class MealSwapDialogFragment : BaseBottomSheetProviderFragment() {

    private lateinit var viewModel: SwapMealViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_place_order_cancel, container, false)
        // Null when the fragment was not built through newInstance; the repository then sends a
        // null order id.
        val orderId = arguments?.getString("SELECTED_ORDER_ID_BUNDLE_KEY")
        // The single thread keeps the read of stored meal items off the main thread.
        val dbExecutor = Executors.newSingleThreadExecutor()
        val userPreferences = UserPreferencesManager()
        val dailyMealInteractor = ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java)
        val mealCartInteractor = DailyMealCartRepository(dailyMealInteractor)
        val repository =
            MealSwapRepository(orderId, dbExecutor, userPreferences, mealCartInteractor)
        viewModel = ViewModelProviders.of(this, SwapMealViewModel.Factory(repository))
            .get(SwapMealViewModel::class.java)
        return rootView
    }

    private fun setupBottomSheet(view: View) {
        // Deferred until the view is laid out inside the sheet container, so view.parent in
        // setPeekHeight is that container.
        view.post {
            val height = computePeekHeight()
            setPeekHeight(view, height)
            ViewUtils.setViewHeight(view, height)
        }
    }

    private fun computePeekHeight(): Int {
        // Thirty percent of the screen height; a 2000 px screen gives a peek and view height of
        // 600 px.
        return ((ViewUtils.getScreenHeight() * 0.3f).toInt())
    }

    private fun setPeekHeight(view: View, height: Int) {
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior?.peekHeight = height
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(view)
        viewModel.errorMessage.observe(this, Observer { makeToast(it) })
        // SwapMealViewModel sends false only on error, so a failure shows a toast and closes the
        // sheet.
        viewModel.loading.observe(this, Observer { isLoading ->
            if (isLoading!!) {
                (this@MealSwapDialogFragment.view!!.findViewById<ProgressBar>(R.id.tv_change_meal_progress)).visibility =
                        View.VISIBLE
            } else {
                dismiss()
            }
        })
        // A success whose response has no order id only closes the sheet.
        viewModel.swapResult.observe(this, Observer { orderId ->
            dismiss()
            orderId?.run {
                Thread(ClearMealItemsTask).start()
                EventBus.getBus().publish(Event(SelectionEvent, null))
                // Inside run, this is the new order id.
                MealStatusActivity.Launcher.launch(activity, this)
                val intent = Intent()
                // Returned with RESULT_OK to whatever started the host activity, which finishes
                // right after.
                intent.putExtra("killParent", true)
                activity?.run {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        // Nothing is loaded or submitted until this call.
        viewModel.refresh()
    }

    private fun makeToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The key names must match the one read in onCreateView.
         */
        fun newInstance(orderId: String?, orderAmount: String?): MealSwapDialogFragment {
            val args = Bundle().apply {
                putSerializable("SELECTED_ORDER_ID_BUNDLE_KEY", orderId)
                putString("ORDER_AMOUNT_BUNDLE_KEY", orderAmount)
            }
            return MealSwapDialogFragment().apply {
                arguments = args
            }
        }
    }
}
