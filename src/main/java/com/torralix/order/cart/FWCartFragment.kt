/*
 * Drives the cart screen: the fragment builds its view model from an executor, payment and order
 * APIs and user preferences, then binds it to the layout. Each LiveData the view model exposes
 * becomes an adapter edit, a toast or the launch of a payment, wallet, menu or order status
 * screen. Results from those screens come back through the public methods, which forward to the
 * view model. Three nested observers change the adapter's item list in place and notify only the
 * affected rows. The cart loads once in onViewCreated and again on every later resume.
 */
package com.torralix.order.cart

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.library.zomato.liteorder.ui.specialinstruction.SpecialInstructionsBottomSheet
import com.razorpay.Checkout
import com.lansaro.android.zeroClickSdk.Simpl
import com.lansaro.android.zeroClickSdk.SimplUser
import com.torralix.order.R
import com.torralix.order.cart.adapter.CartAdapter
import com.torralix.order.cart.restaurant.RestaurantSnippetItem
import com.torralix.order.cart.total.CartTotalItem
import com.torralix.order.cart.api.CartOrderApi
import com.torralix.order.cart.api.CartOrderApiImpl
import com.torralix.order.cart.api.CreateOrderService
import com.torralix.order.databinding.CartFragmentBinding
import com.torralix.order.menu.MenuActivity
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.network.ServiceLocator
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.orderstatus.OrderStatusActivity
import com.torralix.order.payments.ChoosePaymentActivity
import com.torralix.order.payments.api.PaymentMethodsApi
import com.torralix.order.payments.api.PaymentMethodsApiImpl
import com.torralix.order.payments.api.PaymentService
import com.torralix.order.payments.webview.FWPaymentWebViewActivity
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.E2ZWalletActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.baseClasses.BaseFragment
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FWCartFragment : BaseFragment() {

    /**
     * Starts true and is set false at the end of every onResume, so it is true only during the
     * first one.
     */
    private var firstResume = true
    /**
     * Built on first access, which happens in onViewCreated. A single-thread executor, the
     * payment-methods and create-order APIs from ServiceLocator and a UserPreferencesManager go
     * into a CartViewModel, which the factory wraps so ViewModelProviders scopes the
     * FWCartViewModel to this fragment.
     */
    private val viewModel: FWCartViewModel by lazy {
        val executor: Executor = Executors.newSingleThreadExecutor()
        val paymentMethodsService = ServiceLocator.ServiceFactory.create(PaymentService::class.java)
        val paymentMethodsApi: PaymentMethodsApi = PaymentMethodsApiImpl(paymentMethodsService)
        val cartOrderService = ServiceLocator.ServiceFactory.create(CreateOrderService::class.java)
        val cartOrderApi: CartOrderApi = CartOrderApiImpl(cartOrderService)
        val userPreferencesManager: UserPreferences = UserPreferencesManager()
        val viewModel = CartViewModel(executor, paymentMethodsApi, cartOrderApi, userPreferencesManager)
        val viewModelFactory: ViewModelProvider.Factory = FWCartViewModel.FWCartViewModelFactory(viewModel)
        ViewModelProviders.of(this, viewModelFactory)[FWCartViewModel::class.java]
    }
    /**
     * Null until onCreateView, so every use goes through safe calls.
     */
    private var binding: CartFragmentBinding? = null

    override fun onResume() {
        super.onResume()
        // The first resume follows the initial load started in onViewCreated.
        if (!firstResume) {
            viewModel.reloadCart()
        }
        firstResume = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CartFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, the bound LiveData (overlay data and cart button state) would
        // not update the views.
        binding?.setLifecycleOwner(this)
        binding?.setOverlayData(viewModel.overlayData)
        binding?.setCartData(viewModel.cartButtonState)
        binding?.cartButton?.reset()
        binding?.cartButton?.reset()
        // Cart button events go straight to the view model.
        binding?.cartButton?.setCartButtonListener(viewModel)

        /*
        Initialize the LayoutManager of the RecyclerView.
         */
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        /*
        Setup the Adapter.
         */
        viewModel.apply {
            // One adapter is shared by the observers below, and several of them edit adapter.items
            // in place.
            val adapter = CartAdapter(this)
            binding?.recyclerView?.adapter = adapter
            cartItems.observe(this@FWCartFragment, ListObserver(adapter))
            removedItemId.observe(this@FWCartFragment, RemoveItemObserver(adapter))
            totals.observe(this@FWCartFragment, PriceObserver(adapter))
            // Any clear-cart event closes the host activity.
            clearCartEvent.observe(this@FWCartFragment, Observer { activity?.finish() })
            // Only a non-null total opens payment method selection for that amount.
            totalAmount.observe(this@FWCartFragment, Observer { value -> value?.let { amount -> ChoosePaymentActivity.start(activity, amount, false) }

            })
            loading.observe(this@FWCartFragment, Observer { isLoading -> isLoading?.let { loading -> binding?.cartButton?.setLoading(loading) } })
            // The pair is destructured and passed to the payment web view in its own order.
            paymentIDPair.observe(this@FWCartFragment, Observer { data -> data?.let { (first, second) -> FWPaymentWebViewActivity.start(activity, first, second) } })
            // Each non-null options value preloads Checkout and opens a new Checkout instance over
            // the activity.
            razorpayOptions.observe(this@FWCartFragment, Observer { options ->
                options?.let {
                    Checkout.preload(activity)
                    val checkout = Checkout()
                    checkout.open(activity, it)
                }
            })
            // For a non-null cart reference, local carts are cleared on a background thread and
            // the order status screen opens. The host then gets RESULT_OK with killParent set to
            // true before it finishes.
            cartReference.observe(this@FWCartFragment, Observer {
                it?.let {
                    Thread(FlushRunnable).start()
                    OrderStatusActivity.start(activity, it)
                    val intent = Intent()
                    intent.putExtra("killParent", true)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            })
            errorMessage.observe(this@FWCartFragment, Observer { message -> showToast(message) })
            instructionUpdate.observe(this@FWCartFragment, Observer { instr -> navigateAfterSelect(instr) })
            instructionEdit.observe(this@FWCartFragment, Observer { instr -> showSpecialInstructions(instr) })
            // Replaces every notification row whose data is a Pair of (specialInstruction, id)
            // with id equal to triple.first, putting triple.second in its place. For example, row
            // data (specialInstruction, "12") and a triple whose first is "12" swaps that row and
            // redraws only its index.
            instructionItemUpdate.observe(this@FWCartFragment, Observer { triple ->
                triple?.let {
                    val list = adapter.items
                    list?.apply {
                        for (item in list) {
                            if (item is NotificationItemModel) {
                                val data = item.data
                                if (data is Pair<*, *>) {
                                    val pair = data as Pair<String, String>?
                                    if (pair!!.first == specialInstruction && triple.first == pair.second) {
                                        val index = list.indexOf(item)
                                        list[index] = triple.second
                                        adapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // A non-null triple opens the wallet screen.
            dueAmountEvent.observe(this@FWCartFragment, Observer { triple -> openWallet(triple) })

            // A non-null request JSON is handed to an external payment app.
            orderRequestJSON.observe(this@FWCartFragment, Observer { request -> openZetaPay(request) })

            // A non-null triple starts the SDK redirection flow.
            paymentPendingEvent.observe(this@FWCartFragment, Observer { triple -> openSimpl(triple) })

            // Initial load. Later loads come from onResume.
            reloadCart()
        }
    }
    /**
     * The SDK is initialised with the current context before each redirection, and execute reports
     * back to the view model. The URL is the triple's first value, and the user is built from its
     * second and third values.
     */
    private fun openSimpl(triple: Triple<String, String,String>?) {
        triple?.let {
            context?.let {
                Simpl.init(it)
                Simpl.getInstance().openRedirectionURL(it, triple.first, SimplUser(triple.second, triple.third)).execute(viewModel)
            }
        }
    }

    /**
     * Opens an external app through a deep link restricted to one package. The request JSON goes
     * in the "data" extra, and the result is awaited under request code 7654. If no activity
     * resolves, there is no host activity or anything throws, onPaymentFallback resubmits instead.
     */
    private fun openZetaPay(request: String?) {
        request?.let {
            try {
                val zetaIntent = Intent(Intent.ACTION_VIEW, Uri.parse("zetapay://payAuth"))
                zetaIntent.setPackage("in.zeta.android")
                val zetaPm = context?.packageManager
                if (zetaPm?.let { zetaIntent.resolveActivity(it) } != null) {
                    zetaIntent.putExtra("data", request)
                    activity?.let { it.startActivityForResult(zetaIntent, 7654) } ?: run { onPaymentFallback() }
                } else {
                    onPaymentFallback()
                }
            } catch (e: Exception) {
                onPaymentFallback()
            }
        }
    }

    /**
     * Shared fallback for the deep-link path and for missing payment data: it resubmits through
     * the view model without a token.
     */
    private fun onPaymentFallback() {
        viewModel.retrySubmit()
    }

    /**
     * Passes the triple's string, string and amount to the wallet screen in order, tagged with
     * this fragment's name.
     */
    private fun openWallet(it: Triple<String, String, Double>?) {
        it?.let {
            E2ZWalletActivity.start(activity, it.first, it.second, it.third, "FWCartFragment")
        }
    }

    fun processIntent(intent: Intent?) {
        intent?.let {
            viewModel.onPaymentResult(it)
        }
    }

    /**
     * Result code 999 confirms the payment mode. Any other code ends the loading state and shows
     * the "message" extra only if it is non-empty.
     */
    fun onPaymentResult(data: Intent?, resultCode: Int) {
        when (resultCode) {
            999 -> viewModel.confirmPaymentMode()
            else -> {
                viewModel.hideLoading()
                if (!TextUtils.isEmpty(data?.getStringExtra("message"))) {
                    Toast.makeText(context, data?.getStringExtra("message"), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun onPaymentError(code: Int, description: String) {
        viewModel.onPaymentError(code, description)
    }

    /**
     * A success token triggers a resubmit that carries the token, unlike the no-argument fallback.
     */
    fun onPaymentSuccess(token: String) {
        viewModel.retrySubmit(token)
    }

    /**
     * A null list clears the adapter; otherwise the whole list replaces its items.
     */
    class ListObserver(private val adapter: CartAdapter) : Observer<List<RVViewType>?> {
        override fun onChanged(data: List<RVViewType>?) = submitItems(data)

        fun submitItems(data: List<RVViewType>?) {
            data?.let {
                adapter.setItems(data)
            } ?: run {
                adapter.clearItems()
            }
        }
    }

    class RemoveItemObserver(private val adapter: CartAdapter) : Observer<String?> {
        override fun onChanged(data: String?) = removeItem(data)

        /**
         * Finds the first StepperItem whose itemId matches and removes the rows around it. Every
         * removeAt uses the same index, so each removal shifts the next row into place. When the
         * row two above is a RestaurantSnippetItem and the row below is a NotificationItemModel,
         * six rows from i - 2 to i + 3 go: i = 5 removes rows 3 to 8. Otherwise only rows i - 1
         * and i go. The loop breaks after the first match because its indices no longer fit the
         * shortened list.
         */
        fun removeItem(data: String?) {
            data?.let {
                for (i in 0..(adapter.itemCount - 1)) {
                    val item = adapter.items!![i]
                    if (item is StepperItem && item.itemId == data) {
                        val list = adapter.items
                        if (i - 2 >= 0 && list!![i - 2] is RestaurantSnippetItem && list[  i + 1] is NotificationItemModel) {
                            list.removeAt(i - 1)
                            list.removeAt(i - 1)
                            list.removeAt(i - 1)
                            list.removeAt(i - 1)
                            list.removeAt(i - 1)
                            list.removeAt(i - 2)
                            adapter.notifyItemRangeRemoved(i - 2, 6)
                        } else {
                            list!!.removeAt(i - 1)
                            list.removeAt(i - 1)
                            adapter.notifyItemRangeRemoved(i - 1, 2)
                        }

                        break
                    }
                }
            }
        }
    }

    class PriceObserver(private val adapter: CartAdapter) : Observer<Pair<Double, Double>?>{

        override fun onChanged(data: Pair<Double, Double>?) = updatePrices(data)

        /**
         * Writes subtotal (first) and tax (second) into the first CartTotalItem and redraws only
         * that row. Null input or a list with no total row leaves the list unchanged.
         */
        fun updatePrices(data: Pair<Double, Double>?){
            data?.let{
                for (i in 0..adapter.itemCount-1) {
                    val item = adapter.items!![i]
                    if (item is CartTotalItem) {
                        (adapter.items!![i] as CartTotalItem?)?.subtotal = it.first
                        (adapter.items!![i] as CartTotalItem?)?.tax = it.second
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Null or empty messages are ignored. The empty else block gives both branches Unit so the
     * expression body compiles.
     */
    private fun showToast(errorMessage: String?) = if (!TextUtils.isEmpty(errorMessage)) Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show() else {}

    override fun onDestroyView() = super.onDestroyView()

    companion object {

        // The flag is read in navigateAfterSelect to decide whether a chosen counter is returned
        // to the caller or opens a new menu screen.
        fun newInstance(isFromMenu: Boolean): FWCartFragment {
            val fragment = FWCartFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_FROM_MENU_BUNDLE_KEY", isFromMenu)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A null id does nothing. When the fragment was opened from the menu, the id goes back as
     * RESULT_OK under COUNTER_ID_BUNDLE_KEY and the host finishes; otherwise MenuActivity starts
     * for that id.
     */
    private fun navigateAfterSelect(counterId: String?) {
        if (counterId != null) {
            if (arguments?.getBoolean("IS_FROM_MENU_BUNDLE_KEY") == true) {
                val intent = Intent()
                intent.putExtra("COUNTER_ID_BUNDLE_KEY", counterId)
                activity?.run {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                MenuActivity.start(counterId, activity, true)
            }
        }
    }

    /**
     * The pair's second value is passed before its first, after the title, an empty string and the
     * subtext. A null pair shows nothing.
     */
    private fun showSpecialInstructions(instruction: Pair<String?, String?>?) {
        if (instruction != null) {
            val specialInstructionsBottomSheet = SpecialInstructionsBottomSheet
                    .newInstance(ResourceHelper.getString(R.string.special_cooking_instructions),
                            "",
                            ResourceHelper.getString(R.string.special_instructions_subtext),
                            instruction.second,
                            instruction.first)
            specialInstructionsBottomSheet.show(activity?.supportFragmentManager, "special_instruction_fragment")
        }
    }
    fun handlePair(counterId: String, instruction: String) {
        viewModel.saveInstruction(counterId, instruction)
    }

    fun handleRedirect(data: Intent?) {
        viewModel.onAmountAdded(data)
    }

    /**
     * A null intent, missing extras or a missing "data" key all resubmit through onNoPaymentData.
     * Otherwise the "data" value, or null if it is not a String, goes to parseAuthentication.
     */
    fun handleReturnData(data: Intent?) {
        if (data == null ||
                data.getExtras() == null ||
                !data.getExtras()!!.containsKey("data"))
            onNoPaymentData()
        else {
            val response: String? = data.getExtras()?.get("data") as? String

            viewModel.parseAuthentication(response)
        }
    }

    fun onNoPaymentData() {
        viewModel.retrySubmit()
    }

    /**
     * Stateless object, so every cart reference reuses this runnable on a fresh thread, keeping
     * the cart clearing off the main thread.
     */
    object FlushRunnable : Runnable {
        override fun run() = CartManager.getInstance().clearCarts()
    }
}
