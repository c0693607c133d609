/*
 * Shows the daily meal cart in a RecyclerView and turns the view model's LiveData events into view
 * changes, dialogs and screen launches. The view model is built lazily from the fragment
 * arguments. onViewCreated binds it to the layout and the cart button, registers one observer per
 * LiveData, and then calls refreshPayments. Payment events branch into a payment chooser, a web
 * view, a checkout sheet, a wallet screen, an external app opened by intent, or a redirect SDK.
 * Results come back through the public handler methods, which forward them to the view model.
 * Delivery slot choices open a dialog that reports back through onSelected.
 */
package com.torralix.order.dailymeal.dailymealcart.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.library.zomato.liteorder.ui.NewCartButton
import com.razorpay.Checkout
import com.lansaro.android.zeroClickSdk.Simpl
import com.lansaro.android.zeroClickSdk.SimplUser
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.databinding.DailyMealCartBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot.DeliverySlotViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist.HorizontalListItem
import com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist.HorizontalListViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.mealist.MealListItem
import com.torralix.order.dailymeal.dailymealcart.view.mealist.MealListViewHolder
import com.torralix.order.dailymeal.dailymealcart.viewmodel.DailyMealCartViewModel
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartRepository
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartViewModel2
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.OrderType
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionType
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionListener
import com.torralix.order.dailymeal.deliveryslot.view.DeliverySlotSelectionFragment
import com.torralix.order.dailymeal.mealplanstatus.view.MealPlanStatusActivity
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.payments.ChoosePaymentActivity
import com.torralix.order.payments.api.PaymentMethodsApiImpl
import com.torralix.order.payments.api.PaymentService
import com.torralix.order.payments.webview.FWPaymentWebViewActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.E2ZWalletActivity
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.lib.utils.rv.adapter.base.HorizontalListRenderer
import java.util.concurrent.Executors

class MealCartFragment : BaseFragment(), DeliverySelectionListener {


    companion object {
        private const val SCHEDULED_ORDER_ID_BUNDLE_KEY = "SCHEDULED_ORDER_ID_BUNDLE_KEY"
        /**
         * Stores the id, which may be null, in the arguments so the lazily built view model can
         * read it back, even after the fragment is recreated.
         */
        fun newInstance(scheduledOrderId: String?): MealCartFragment {
            return MealCartFragment().apply {
                arguments = Bundle().apply {
                    putString(SCHEDULED_ORDER_ID_BUNDLE_KEY, scheduledOrderId)
                }
            }

        }
    }


    /**
     * Declared lateinit and created in onViewCreated, so the observers and the helper methods that
     * read its items must not run before the view exists.
     */
    private lateinit var adapter: MealCartAdapter

    /**
     * Null until onCreateView inflates the layout, so every use goes through safe calls.
     */
    private var binding: DailyMealCartBinding? = null

    /**
     * Built on first access. ViewModelProviders returns the view model already stored for this
     * fragment when there is one, so the factory and the DailyMealCartViewModel2 built here are
     * used only when none exists yet.
     */
    private val viewModel: DailyMealCartViewModel by lazy {
        val scheduledOrderId = arguments?.getString(SCHEDULED_ORDER_ID_BUNDLE_KEY)
        val executor = Executors.newSingleThreadExecutor()
        val paymentMethodsApi = PaymentMethodsApiImpl(ServiceLocator.ServiceFactory.create(PaymentService::class.java))
        val mealService = DailyMealCartRepository(ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java))
        val userPreferences = UserPreferencesManager()
        ViewModelProviders.of(this, DailyMealCartViewModel.ViewModelFactory(
            DailyMealCartViewModel2(scheduledOrderId,
                executor,
                paymentMethodsApi,
                mealService,
                userPreferences)))
            .get(DailyMealCartViewModel::class.java)
    }

    /**
     * Lets onResume skip the reload on the first resume, so meals are reloaded only when the
     * screen is resumed again later.
     */
    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            viewModel.reloadMeals()
        }
        isFirstResume = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DailyMealCartBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData bound in the layout update the views while this fragment is active.
        binding?.setLifecycleOwner(this)
        binding?.setLoadingState(viewModel.overlayData)
        binding?.setViewModel(viewModel)
        binding?.mealCartButton?.setClickListener(viewModel)
        binding?.rvMealCart?.layoutManager = LinearLayoutManager(context)
        adapter = MealCartAdapter(viewModel)
        binding?.rvMealCart?.adapter = adapter

        // A null list clears the adapter instead of leaving stale rows.
        viewModel.items.observe(this, Observer { items ->
            if (items != null) {
                adapter.setItems(items)
            } else {
                adapter.clearItems()
            }
        })

        // Any clear-cart event closes the hosting activity.
        viewModel.clearCartEvent.observe(this, Observer {
            activity?.finish()
        })

        // Each non-null amount opens the payment method chooser.
        viewModel.payableAmount.observe(this, Observer {
            it?.let {
                ChoosePaymentActivity.start(activity, it, false)
            }
        })

        // Null is ignored, so the button keeps its current loading state.
        viewModel.loading.observe(this, Observer {
            when (it) {
                true -> binding?.mealCartButton?.setLoading(true)
                false -> binding?.mealCartButton?.setLoading(false)
                null -> {}
            }
        })

        // Splits the value into the URL and the payment type for the payment web view.
        viewModel.paymentInfo.observe(this, Observer { paymentInfo ->
            paymentInfo?.let { (fwPaymentUrl, paymentType) ->
                FWPaymentWebViewActivity.start(activity, fwPaymentUrl, paymentType)
            }
        })

        // Preloads the checkout and opens it with the options prepared by the view model.
        viewModel.razorpayOptions.observe(this, Observer {
            it?.let { options ->
                Checkout.preload(activity)
                val checkout = Checkout()
                checkout.open(activity, options)
            }
        })

        // On a delivery address event, empties the cached menu items on a separate thread and
        // publishes a SelectionEvent. It then opens the plan status screen for MEAL_PLAN or the
        // meal status screen otherwise. Finally it finishes with RESULT_OK and killParent set to
        // true.
        viewModel.deliveryAddress.observe(this, Observer {
            Thread(CacheClearTask).start()
            EventBus.getBus().publish(Event(SelectionEvent, null))
            val (orderType, unit) = it!!
            when (orderType == OrderType.MEAL_PLAN) {
                true -> {
                    MealPlanStatusActivity.launch(activity, unit, true)
                }
                false -> {
                    MealStatusActivity.launch(activity, unit)
                }
            }

            val intent = Intent()
            intent.putExtra("killParent", true)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        })

        viewModel.cartButtonState.observe(this, Observer {
            if (it != null) {
                updateCartButton(it)
            }
        })

        // Any location text event opens the dialog for choosing both location and time slot; the
        // emitted value itself is not used.
        viewModel.locationText.observe(this, Observer {
            showDeliverySlotSelection(DeliverySelectionType.SELECTING_BOTH)
        })

        // Opens the dialog for choosing only the time slot.
        viewModel.dateSlotEvent.observe(this, Observer {
            showDeliverySlotSelection(DeliverySelectionType.SELECTING_TIME_SLOT)
        })

        // The pair's first value shows or hides the location row, and the second is the address
        // text. A null pair hides the row and clears the text.
        viewModel.locationSelected.observe(this, Observer {
            if (it != null) {
                binding?.locationInfo?.visibility = if (it.first) View.VISIBLE else View.GONE
                binding?.tvMealCartSelectedAddress?.text = it.second
            } else {
                binding?.locationInfo?.visibility = View.GONE
                binding?.tvMealCartSelectedAddress?.text = ""
            }
        })

        // Replaces each DeliverySlotItem row with one built from the new slot, then redraws only
        // that row.
        viewModel.timeSlotEvent.observe(this, Observer {
            if (it != null) {
                adapter.getItems().forEach { item ->
                    if (item is DeliverySlotViewModel.ItemContainer.DeliverySlotItem) {
                        val index = adapter.getItems().indexOf(item)
                        adapter.getItems()[index] = DeliverySlotViewModel.ItemContainer.DeliverySlotItem(it)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        })

        // The pair is the plan index inside the horizontal list and the new quantity, passed on to
        // updateQuantity.
        viewModel.dateSelection.observe(this, Observer {
            if (it != null) {
                updateQuantity(it.first, it.second)
            }
        })

        // Scrolls the meal list row to the emitted position. Nothing happens if there is no
        // MealListItem or its row is not laid out, because the lookup then yields no view holder.
        viewModel.dateChangedEvent.observe(this, Observer {
            val position = findMealHeaderPosition()
            (binding?.rvMealCart?.findViewHolderForAdapterPosition(position) as? MealListViewHolder)?.scrollToPosition(it!!)
        })

        // Same as above for the meal plan row, found through findMealPlanPosition.
        viewModel.slotChangedEvent.observe(this, Observer {
            val position = findMealPlanPosition()
            (binding?.rvMealCart?.findViewHolderForAdapterPosition(position) as? HorizontalListViewHolder)?.scrollToPosition(it!!)
        })

        viewModel.errorMessage.observe(this, Observer {
            showToast(it)
        })

        viewModel.creditPaymentData.observe(this, Observer {
            launchWallet(it)
        })

        viewModel.title.observe(this, Observer {
            launchZetaPay(it)
        })

        viewModel.upiPaymentData.observe(this, Observer {
            startSimplRedirect(it)
        })

        // Called after every observer is registered, so the LiveData updates it triggers reach
        // them.
        viewModel.refreshPayments()
    }

    /**
     * The triple holds the redirect URL and the two values for SimplUser. The view model is passed
     * to execute so that it receives the redirect's outcome. Nothing runs when the data or the
     * context is null.
     */
    private fun startSimplRedirect(it: Triple<String, String, String>?) {
        it?.takeIf {
            context != null
        }?.run {
            context?.run{
                Simpl.init(context)
                Simpl.getInstance().openRedirectionURL(this,it.first, SimplUser(it.second, it.third)).execute(viewModel)
            }


        }
    }

    /**
     * Opens the external payment app through the payAuth URI, restricted to one package, with the
     * string as the data extra. The result returns to the activity under request code 7654. If no
     * app resolves the intent, there is no activity, or anything throws, it falls back to
     * refreshing the delivery slots.
     */
    private fun launchZetaPay(it: String?) {
        it?.let {
            try {
                val payIntent = Intent(Intent.ACTION_VIEW, Uri.parse("zetapay://payAuth"))
                payIntent.setPackage("in.zeta.android")
                val packageManager: PackageManager? = context?.packageManager
                if (packageManager != null && payIntent.resolveActivity(packageManager) != null) {
                    payIntent.putExtra("data", it)
                    if (activity != null) {
                        activity?.startActivityForResult(payIntent, 7654)
                    } else {
                        fallbackToDefaultPayment()
                    }
                } else {
                    fallbackToDefaultPayment()
                }

            } catch (e: Exception) {
                fallbackToDefaultPayment()
            }

        }
    }

    /**
     * Used whenever the external payment app cannot be launched.
     */
    private fun fallbackToDefaultPayment() {
        viewModel.refreshDeliverySlots()
    }

    /**
     * A null second value is passed as an empty string, and the last argument names this screen as
     * the caller.
     */
    private fun launchWallet(it: Triple<String, String?, Double>?) {
        it?.let {
            E2ZWalletActivity.start(activity, it.first, it.second ?: "", it.third, "MealCartFragment")
        }
    }

    /**
     * A null intent is ignored.
     */
    fun handleIntent(intent: Intent?) {
        intent?.let { viewModel.onPaymentResult(intent) }
    }

    /**
     * Result code 999 refreshes payment info. Any other code stops loading and shows the
     * "message" extra when it is non-empty.
     */
    fun handleActivityResult(intent: Intent?, resultCode: Int) {
        when {
            resultCode == 999 -> {
                viewModel.updatePaymentInfo()
            }
            else -> {
                viewModel.hideLoading()
                if (!TextUtils.isEmpty(intent?.getStringExtra("message"))) {
                    Toast.makeText(context, intent?.getStringExtra("message"), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun onPaymentError(errorCode: Int, message: String?) {
        viewModel.onPaymentError(errorCode, message)
    }


    fun onPaymentSuccess(paymentId: String?) {
        viewModel.onPaymentSuccess(paymentId)
    }

    /**
     * TextUtils treats null and empty alike, so a blank toast is never shown.
     */
    private fun showToast(it: String?) {
        if (!TextUtils.isEmpty(it)) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    fun addAmountToPayment(intent: Intent?) {
        viewModel.addAmountToPayment(intent)
    }

    /**
     * Only a non-null intent carrying a data extra goes to authentication, and a non-String value
     * arrives there as null. Every other case cancels, which refreshes the delivery slots just as
     * fallbackToDefaultPayment does.
     */
    fun handlePaymentIntent(intent: Intent?) {
        when {
            intent == null -> cancelPayment()
            intent.extras?.containsKey("data") == true -> {
                viewModel.handleAuthentication(intent.extras?.get("data") as? String)
            }
            else -> cancelPayment()
        }
    }


    fun cancelPayment() {
        viewModel.refreshDeliverySlots()
    }

    fun updateCartButton(model: NewCartButton.CartButtonModel) {
        binding?.mealCartButton?.setData(model)
    }


    /**
     * Passes the current location and time slot ids, null when none is chosen, with this fragment
     * as listener, so the choice comes back through onSelected.
     */
    private fun showDeliverySlotSelection(selectionType: DeliverySelectionType) {
        val locationId = viewModel.selectedLocation?.id
        val timeSlotId = viewModel.selectedTimeSlot?.id
        DeliverySlotSelectionFragment
            .newInstance(locationId, timeSlotId, selectionType, this)
            .show(fragmentManager, "DeliverySlotSelectionFragment")
    }

    override fun onSelected(selectionType: DeliverySelectionType, selectedSlot: DeliveryTimeSlot) {
        viewModel.onSlotSelected(selectionType, selectedSlot)
    }

    /**
     * Example: position 2 and quantity 3, with the first HorizontalListItem at adapter index 1,
     * set the third plan's state to 3. Index 1 is then notified with an ItemUpdatePayload, so only
     * that plan rebinds. A position of -1, a missing plan row, or no plan at that position does
     * nothing.
     */
    private fun updateQuantity(position: Int, quantity: Int) {
        if (position == -1) {
            return
        }

        val mealPlanPosition = findMealPlanPosition()
        if (mealPlanPosition == -1) {
            return
        }

        (adapter.getItems()[mealPlanPosition] as? HorizontalListItem)?.let {
            it.items?.let {
                val mealPlan = ListUtils.getAt(it, position)
                if (mealPlan != null) {
                    mealPlan.state = quantity
                    adapter.notifyItemChanged(mealPlanPosition, HorizontalListRenderer.Payload.ItemUpdatePayload(position, mealPlan))
                }
            }
        }
    }


    /**
     * indexOfFirst returns -1 when there is no HorizontalListItem. updateQuantity checks for this,
     * and the scroll observers simply get no view holder.
     */
    private fun findMealPlanPosition(): Int {
        return adapter.getItems().indexOfFirst { it is HorizontalListItem }
    }

    /**
     * Position of the first MealListItem, or -1 when the list has none.
     */
    private fun findMealHeaderPosition(): Int {
        return adapter.getItems().indexOfFirst { it is MealListItem }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
