/*
 * Backs the cart screen. It loads payment methods, then the stored cart, and derives the subtotal,
 * tax and payable total from them. It also drives cart validation, order creation, order placement
 * and item availability checks through the order API. Each result is published through its own
 * LiveData as a Resource that moves from loading to success or error. Cart reads and writes go
 * through CartManager on the injected executor, and work inside those runnables mostly uses
 * postValue. loadData fetches payments before it loads cart items, so computing totals can pick
 * the default payment from the fetched methods.
 */
package com.torralix.order.cart

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.JsonObject
import com.lansaro.android.fingerprint.SimplFingerprint
import com.lansaro.android.fingerprint.SimplFingerprintListener
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.analytics.CartValidationAnalytics
import com.torralix.order.application.FWApp
import com.torralix.order.baseclasses.initFingerprint
import com.torralix.order.cart.api.CartAvailabilityRequest
import com.torralix.order.cart.api.CartItemRequest
import com.torralix.order.cart.api.CartOrderApi
import com.torralix.order.cart.api.CartValidationResponse
import com.torralix.order.cart.api.CreateOrderRequest
import com.torralix.order.cart.api.CreateOrderResponse
import com.torralix.order.cart.api.UnavailableItem
import com.torralix.order.cart.api.ValidateCartRequest
import com.torralix.order.cart.options.CartOptions
import com.torralix.order.home.appconfig.AppConfigManager
import com.torralix.order.location.model.LocationStore
import com.torralix.order.menu.api.models.db.CounterWithItems
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.payments.api.PaymentMethodsApi
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter
import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Presenter that holds the cart state. The executor runs all cart storage work and the analytics
 * and submit tasks. The two APIs serve payment methods and order operations. From user preferences
 * this class reads isSambaEnabled, and SubmitCartTask reads userId.
 */
class CartViewModel(
    private val dbQueryExecutor: Executor,
    private val allPaymentsFetcher: PaymentMethodsApi,
    private val orderCreator: CartOrderApi,
    private val userPreferences: UserPreferences
) : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {

    /**
     * Holds only cart groups that have at least one item; error means that filtered list was
     * empty.
     */
    val cartItemsLiveData = MutableLiveData<Resource<List<CounterWithItems>>>()
    /**
     * Pair of (subtotal, tax), posted after a quantity change but not after a full reload.
     */
    val totalsLiveData = MutableLiveData<Pair<Double, Double>>()
    /**
     * Fires once when a quantity change leaves no group with items.
     */
    val clearCartEvent = SingleLiveEvent<Void>()
    var paymentsLiveData = MutableLiveData<Resource<PaymentMethodsResponse>>()
        private set
    val selectedPaymentLiveData = MutableLiveData<PaymentProvider>()
    /**
     * Result of createOrder from SubmitCartTask; while its status is LOADING, submitCart returns
     * early.
     */
    val cartDataLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val supportLiveData = MutableLiveData<Resource<SupportResponse>>()
    val orderCreatorLiveData = MutableLiveData<Resource<Any>>()
    /**
     * Outcome of cart validation from refreshPayments, as CartOptions holding ids, token and, when
     * known, whether the transaction is allowed.
     */
    val cartStateLiveData = MutableLiveData<CartOptions>()

    /**
     * Written only by computeTotals, which resets it to 0.0 before summing; read by
     * getPayableTotal and sent in totalsLiveData.
     */
    var subtotal: Double = 0.0
        private set
    var tax: Double = 0.0
        private set

    init {
        // Posted rather than set, so the null selection is applied later on the main thread.
        selectedPaymentLiveData.postValue(null) //reset data

    }

    /**
     * Sums subtotal and tax, rounding to the nearest 0.5 when app config asks for it: 107.3
     * doubles to 214.6, rounds to 215 and yields 107.5, while 107.2 gives 214.4, then 214, then
     * 107.0.
     */
    fun getPayableTotal(): Double {
        if (AppConfigManager.shouldRoundOff()) {
            // rounds to the nearest 0.5
            return Math.round((subtotal + tax) * 2.0) / 2.0
        } else {
            return subtotal + tax
        }
    }

    /**
     * Prefers the created order's coupon code, then its id; a null or empty value falls through to
     * the next choice, and null comes back when neither is set or no order exists yet.
     */
    fun getAppliedCode(): String? {
        return if (!TextUtils.isEmpty(cartDataLiveData.value?.data?.data?.couponCode)) {
            cartDataLiveData.value?.data?.data?.couponCode
        } else if (!TextUtils.isEmpty(cartDataLiveData.value?.data?.data?.id)) {
            cartDataLiveData.value?.data?.data?.id
        } else {
            null
        }
    }

    /**
     * Starts the full load: payments first, then cart items through dispatchAction.
     */
    override fun loadData() {
        dispatchEvent(null, null)
    }

    /**
     * Both arguments are ignored. Payments are marked loading, then fetched at once when
     * isSambaEnabled is set; otherwise the fingerprint library is initialised and the fetch waits
     * until the listener receives a fingerprint.
     */
    override fun dispatchEvent(eventName: String?, params: Map<String, String>?) {
        paymentsLiveData.value = Resource.loading()
        if (userPreferences.isSambaEnabled) {
            fetchPayments()
        } else {
            initFingerprint(FWApp.appContext)
            SimplFingerprint.getInstance()
                .generateFingerprint(object : SimplFingerprintListener {
                    override fun fingerprintData(fingerprint: String) {
                        fetchPayments(fingerprint)
                    }
                })
        }
    }

    /**
     * Success and failure both go on to load the cart, so a payment failure does not stop the cart
     * from showing. On success, paymentsLiveData is set before dispatchAction runs, which lets
     * selectDefaultPayment see the methods.
     */
    private fun fetchPayments(fingerprint: String? = null) {
        allPaymentsFetcher.fetchPaymentMethods(
            fingerprint = fingerprint,
            callback = object : ResourceCallback<PaymentMethodsResponse> {
                override fun onSuccess(response: PaymentMethodsResponse) {
                    paymentsLiveData.value = Resource.success(response)
                    dispatchAction(null, null)
                }

                override fun onError(error: Throwable?) {
                    paymentsLiveData.value = Resource.error()
                    dispatchAction(null, null)
                }
            })
    }

    /**
     * Marks items loading on the caller thread, then keeps only groups with items on the executor.
     * An empty result posts error; otherwise totals and the page-opened analytics run before
     * success is posted.
     */
    override fun dispatchAction(actionName: String?, params: Map<String, String>?) {
        cartItemsLiveData.value = Resource.loading()
        dbQueryExecutor.execute(Runnable {
            val cartItemsList = CartManager.getInstance().carts.filter {
                !ListUtils.isNullOrEmpty(
                    it.items
                )
            }

            if (ListUtils.isNullOrEmpty(cartItemsList)) {
                cartItemsLiveData.postValue(
                    Resource.error()
                )
            } else {
                computeTotals(cartItemsList)
                saveItemNames(cartItemsList)
                cartItemsLiveData.postValue(Resource.success(cartItemsList))
            }
        })
    }

    /**
     * Applies a quantity change in storage and recomputes totals on the executor. A zero or
     * negative quantity removes the item, and an id not found in the cart is left untouched.
     * Afterwards an empty cart fires clearCartEvent; otherwise the new (subtotal, tax) pair is
     * posted.
     */
    fun updateItemQuantity(
        itemId: String,
        quantity: Int,
        positionIndex: Int,
        unitPrice: Double
    ) {
        dbQueryExecutor.execute(Runnable {
            if (quantity <= 0) {
                CartManager.getInstance().removeItem(itemId)
            } else {
                val item = CartManager.getInstance().getItem(itemId)
                if (item != null) {
                    item.quantity = quantity
                    CartManager.getInstance().saveItem(item)
                }
            }

            val cartItemsList = CartManager.getInstance().carts.filter {
                !ListUtils.isNullOrEmpty(
                    it.items
                )
            }
            if (ListUtils.isNullOrEmpty(cartItemsList)) {
                clearCartEvent.postValue(null)
            } else {
                computeTotals(cartItemsList)
                totalsLiveData.postValue(subtotal to tax)
            }
            // Re-posts the current selection unchanged, so its observers run again after the
            // change.
            selectedPaymentLiveData.postValue(selectedPaymentLiveData.value)
        })
    }

    /**
     * For each item with shouldApplyTax, the counter's latitude and longitude fields are each used
     * as a percentage of the line amount, with 0 when the counter is null. Example: quantity 2 at
     * price 50 with values 5 and 2.5 adds 100 to the subtotal and 5 + 2.5 = 7.5 to the tax.
     */
    private fun computeTotals(cartItemsList: List<CounterWithItems>) {
        // Reset first, because the loop below adds into these fields.
        subtotal = 0.0
        tax = 0.0
        cartItemsList.forEach {
            it.items?.forEach { item ->
                subtotal += (item.quantity * item.price)
                if (item.shouldApplyTax) {
                    tax += (
                            item.quantity * item.price *
                                    (it.counter?.latitude ?: 0.0) / 100
                            )

                    tax += (
                            item.quantity * item.price *
                                    (it.counter?.longitude ?: 0.0) / 100
                            )
                }
            }
        }

        // Runs on every recompute, so a default provider gets picked as soon as totals exist and
        // nothing is selected.
        selectDefaultPayment()
    }

    /**
     * Creates the order on the executor with the selected provider. A call made while an earlier
     * submission is still loading returns at once. A missing selection or provider id sets error
     * and sends nothing.
     */
    fun submitCart(suggestionsMap: HashMap<String, String>, auth: JsonObject? = null) {
        val value = cartDataLiveData.value
        if (value?.status == Resource.Status.LOADING) {
            return
        }

        // Set before the checks below, so the guard above also catches repeated taps made before
        // the task has started.
        cartDataLiveData.value = Resource.loading()

        val selectedPayment = selectedPaymentLiveData.value
        selectedPayment?.let {
            it.paymentProviderId?.let { paymentProviderId ->
                dbQueryExecutor.execute(
                    SubmitCartTask(
                        paymentProviderId,
                        this,
                        suggestionsMap,
                        auth
                    )
                )
            } ?: run {
                cartDataLiveData.value = Resource.error()
            }
        } ?: run {
            cartDataLiveData.value = Resource.error()
        }
    }

    /**
     * Places the order through the API with the given provider id and token; an error result
     * carries the throwable's message.
     */
    fun placeOrder(paymentProviderId: String, token: String) {
        orderCreatorLiveData.value = Resource.loading()
        orderCreator.placeOrder(paymentProviderId, token, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                orderCreatorLiveData.value = Resource.success(response)
            }

            override fun onError(error: Throwable?) {
                orderCreatorLiveData.value = Resource.error(error?.message)
            }
        })
    }

    /**
     * Asks the order API whether the cart's items are available. Only items with a positive
     * quantity are sent, one id each, and an empty cart gives error without any request.
     */
    fun loadSupportItems() {
        supportLiveData.value = Resource.loading()
        dbQueryExecutor.execute(Runnable {
            val cartItemsList = CartManager.getInstance().carts.filter {
                !ListUtils.isNullOrEmpty(
                    it.items
                )
            }

            if (ListUtils.isNullOrEmpty(cartItemsList)) {
                supportLiveData.postValue(
                    Resource.error()
                )
            } else {
                val items = mutableListOf<String>()
                cartItemsList.forEach {
                    it.items?.forEach { item ->
                        if (item.quantity > 0) {
                            items.add(item.itemId)
                        }
                    }
                }

                val request = CartAvailabilityRequest(items)
                orderCreator.areItemsAvailable(request, object : ResourceCallback<SupportResponse> {
                    override fun onSuccess(response: SupportResponse) {
                        supportLiveData.value = Resource.success(response)
                    }

                    override fun onError(error: Throwable?) {
                        supportLiveData.value = Resource.error(error?.message)
                    }
                })
            }
        })
    }

    /**
     * Reloads only cart items and totals; payment methods are not fetched again.
     */
    fun reloadCart() {
        dispatchAction(null, null)
    }

    /** Retries placing the order under the applied code with the gateway's token. */
    fun fetchPayments(appliedCode: String?, token: String?) {
        placeOrder(appliedCode ?: "", token ?: "")
    }

    //region analytics methods
    fun sendAddEvent(paymentProvider: PaymentProvider?) {
        paymentProvider?.let {
            dbQueryExecutor.execute(
                SendAddEventTask(
                    paymentProvider
                )
            )
        }
    }

    /**
     * Null is ignored; otherwise a place-order-success event is recorded on the executor.
     */
    fun sendRemoveEvent(paymentProvider: PaymentProvider?) {
        paymentProvider?.let {
            dbQueryExecutor.execute(
                SendRemoveEventTask(
                    paymentProvider
                )
            )
        }
    }

    /**
     * Null is ignored; otherwise a place-order-failure event is recorded on the executor.
     */
    fun sendUpdateEvent(paymentProvider: PaymentProvider?) {
        paymentProvider?.let {
            dbQueryExecutor.execute(
                SendUpdateEventTask(
                    paymentProvider
                )
            )
        }
    }

    /**
     * Null is ignored; otherwise a change-payment-method event is recorded on the executor.
     */
    fun sendDeleteEvent(paymentProvider: PaymentProvider?) {
        paymentProvider?.let {
            dbQueryExecutor.execute(
                SendDeleteEventTask(
                    paymentProvider
                )
            )
        }
    }

    /**
     * Collects one counter id per group, with "" for a missing counter, and sends them as the
     * cart-page-opened event; item names are not read.
     */
    private fun saveItemNames(cartItemsList: List<CounterWithItems>) {
        val items: MutableList<String> = ArrayList(cartItemsList.size)
        cartItemsList.forEach {
            items.add(it.counter?.id ?: "")
        }
        AnalyticsTracker.trackCartPageOpened(items)
    }
    //endregion

    fun refreshPayments() {
        // Validates the cart against the selected provider and publishes the outcome as
        // CartOptions. The location is loaded once on the caller thread and reused by the started,
        // success and failure events, each of which also carries the provider's display name.
        val location = LocationStore().loadFwLocation()
        CartValidationAnalytics.trackCartValidationStarted(
            location.building?.name,
            location.city?.name,
            location.location?.name,
            selectedPaymentLiveData.value?.displayName
        )
        dbQueryExecutor.execute(Runnable {
            val cartItemsList = CartManager.getInstance().carts.filter {
                !ListUtils.isNullOrEmpty(it.items)
            }

            // An empty cart reports through supportLiveData, not cartStateLiveData, so cart-state
            // observers get no update in that case.
            if (ListUtils.isNullOrEmpty(cartItemsList)) {
                supportLiveData.postValue(Resource.error())
            } else {
                // Each entry carries the item id and quantity; zero or negative quantities are
                // skipped.
                val items = mutableListOf<CartItemRequest>()
                cartItemsList.forEach {
                    it.items?.forEach { item ->
                        if (item.quantity > 0) {
                            items.add(CartItemRequest(item.itemId, item.quantity))
                        }
                    }
                }

                // A selected provider with an id is required here; without one the validation
                // result has every id null and no request is sent.
                val paymentProviderId = selectedPaymentLiveData.value?.paymentProviderId
                if (paymentProviderId == null) {
                    cartStateLiveData.postValue(CartOptions(null, null, null, null))
                    return@Runnable
                }
                val request = ValidateCartRequest(
                    paymentProviderId,
                    items
                )
                orderCreator.validateCartItems(request,
                    object : ResourceCallback<CartValidationResponse> {
                        override fun onSuccess(response: CartValidationResponse) {
                            CartValidationAnalytics.trackCartValidationSuccess(
                                location.building?.name,
                                location.city?.name,
                                location.location?.name,
                                selectedPaymentLiveData.value?.displayName
                            )
                            // Without content, the ids are null but isTransactionAllowed is still
                            // passed on. Without data, the four-argument CartOptions is used.
                            if (response.data != null && response.data?.content != null) {
                                // The !! requires isTransactionAllowed to be non-null whenever
                                // data is present; otherwise this callback throws.
                                cartStateLiveData.value = CartOptions(
                                    response.data?.content?.orderId,
                                    response.data?.content?.id,
                                    response.data?.content?.paymentId,
                                    response.data?.content?.token,
                                    response.data?.isTransactionAllowed!!
                                )
                            } else if (response.data != null) {
                                cartStateLiveData.value = CartOptions(
                                    null,
                                    null,
                                    null,
                                    null,
                                    response.data?.isTransactionAllowed!!
                                )
                            } else {
                                cartStateLiveData.value = CartOptions(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }
                        }

                        override fun onError(error: Throwable?) {
                            // Clears any earlier ids and token, so a failed validation leaves no
                            // stale state behind.
                            cartStateLiveData.value = CartOptions(
                                null,
                                null,
                                null,
                                null
                            )
                            CartValidationAnalytics.trackCartValidationFailed(
                                location.building?.name,
                                location.city?.name,
                                location.location?.name,
                                selectedPaymentLiveData.value?.displayName
                            )
                        }
                    })
            }
        })
    }

    /**
     * Acts only while nothing is selected. Every provider flagged isDefault is posted in category
     * order, so with several defaults the last one posted ends up selected; with none, the
     * selection stays null.
     */
    fun selectDefaultPayment() {
        if (selectedPaymentLiveData.value == null) {
            paymentsLiveData.value?.data?.categories?.forEach { category ->
                category.providers?.forEach { provider ->
                    if (provider.isDefault == true) {
                        selectedPaymentLiveData.postValue(provider)
                    }
                }
            }
        }
    }

    /**
     * Runs on the executor to build and send the create-order request from the current cart; it
     * writes results to the cartDataLiveData of the view model it holds.
     */
    private class SubmitCartTask(
        private val paymentProviderId: String,
        private val viewModel: CartViewModel,
        private val suggestionsMap: HashMap<String, String>,
        private val auth: JsonObject?
    ) : Runnable {
        override fun run() {
            // The token is epoch seconds followed by the user id: 1234567 ms and user id u7 give
            // 1234u7.
            val token = (System.currentTimeMillis() / 1000).toString() + viewModel.userPreferences.userId
            val cartItemsList = CartManager.getInstance().carts.filter {
                !ListUtils.isNullOrEmpty(
                    it.items
                )
            }
            // An empty cart posts error, and no request is sent.
            if (ListUtils.isNullOrEmpty(cartItemsList)) {
                viewModel.cartDataLiveData.postValue(Resource.error())
            } else {
                val items = ArrayList<UnavailableItem>()
                cartItemsList.forEach {
                    it.items?.forEach { item ->
                        if (item.quantity > 0) {
                            // The reason is looked up in suggestionsMap by the group's counter id,
                            // so every item in a group shares it; a missing key or counter gives
                            // an empty string.
                            val reason: String =
                                suggestionsMap[it.counter?.id] ?: ""
                            items.add(UnavailableItem(item.itemId, item.quantity, reason))
                        }
                    }
                }

                val createOrderRequest = CreateOrderRequest(paymentProviderId, token, items, auth)
                viewModel.orderCreator.createOrder(createOrderRequest, object :
                    ResourceCallback<CreateOrderResponse> {
                    override fun onSuccess(response: CreateOrderResponse) {
                        viewModel.cartDataLiveData.value = Resource.success(response)
                    }

                    override fun onError(error: Throwable?) {
                        viewModel.cartDataLiveData.value = Resource.error(error?.message)
                    }
                })
            }
        }
    }
}
