/*
 * Drives a meal checkout screen by exposing each stage as LiveData that the view observes. A fetch
 * first loads payment methods, generating a device fingerprint beforehand unless the user
 * preference says it is approved. It then reads the meal items from the local store on the
 * executor and picks the default payment provider. fetchCartSummary prices the items and stores
 * the grand total in totalAmount. updateCart then places the order with that total and the
 * selected provider, so it needs both a selection and a prior summary. The remaining methods
 * report checkout steps and results to analytics.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2

import android.arch.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.library.zomato.liteorder.ui.CheckoutStep
import com.lansaro.android.fingerprint.SimplFingerprint
import com.lansaro.android.fingerprint.SimplFingerprintListener
import com.torralix.order.application.FWApp
import com.torralix.order.baseclasses.initFingerprint
import com.torralix.order.cart.options.CartOptions
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.CreateCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.CreateCartResponseAttributes
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DailyMealCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.MealSlotItem
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PlaceMealRequestBody
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.ScheduledOrderRequest
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.UpdateOrderRequestBody
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.payments.api.PaymentMethodsApi
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.user.UserPreferences
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter
import java.util.concurrent.Executor

class DailyMealCartViewModel2(
        private val scheduledOrderId: String?,
        private val dbQueryExecutor: Executor,
        private val allPaymentsFetcher: PaymentMethodsApi,
        private val mealCartNetworkInteractorImp: DailyMealCartRepository,
        private val userPreferences: UserPreferences
) : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {

    val mealItemsLiveData = MutableLiveData<Resource<List<DailyMealItemRow>>>()
    val cartResultLiveData = MutableLiveData<Resource<CreateCartResponseAttributes>>()
    val clearCartEvent = SingleLiveEvent<Void>()
    val paymentsLiveData = MutableLiveData<Resource<PaymentMethodsResponse>>()
    val selectedPaymentOptionLiveData = MutableLiveData<PaymentProvider>()
    val cartDetailsLiveData = MutableLiveData<Resource<DailyMealCartResponse>>()
    val mealPlanLiveData = MutableLiveData<Resource<DailyMealCartResponse>>()

    init {
        // Starts with no provider selected, which lets selectDefaultPaymentOption pick the default
        // once payments arrive.
        selectedPaymentOptionLiveData.postValue(null)
    }

    val cartItemLiveData = MutableLiveData<CartOptions>()

    /**
     * Set by fetchCartSummary from the grand total, or 0.0 when absent, and sent as the amount in
     * updateCart's order request.
     */
    var totalAmount = 0.0
    var paymentMethodId: String? = ""

    /**
     * Chooses the id field matching the placed order's type. It gives an empty string when there
     * is no cart data or the type is unrecognised, and null when the matching id is missing.
     */
    val activeCartId: String?
        get() {
            val data = cartDetailsLiveData.getValue()?.data
            return when (data?.type ?: "") {
                OrderType.MEAL_PLAN.value -> data?.mealPlanId
                OrderType.SINGLE_ORDER.value -> data?.singleOrderId
                else -> ""
            }
        }
    /**
     * Falls back to SINGLE_ORDER both for a missing type and for any unrecognised one.
     */
    val orderType: OrderType
        get() {
            return when (cartDetailsLiveData.getValue()?.data?.type ?: "") {
                OrderType.MEAL_PLAN.value -> OrderType.MEAL_PLAN
                OrderType.SINGLE_ORDER.value -> OrderType.SINGLE_ORDER
                else -> OrderType.SINGLE_ORDER
            }
        }
    /**
     * Comes from the last placed order's payment info; it is empty until updateCart succeeds.
     */
    val transactionOrderId: String
        get() = cartDetailsLiveData.getValue()?.data?.paymentInfo?.transactionOrderId ?: ""

    /**
     * The event name and params are ignored; passing nulls just starts the full
     * payments-then-meals load.
     */
    fun fetchCart() {
        dispatchEvent(null, null)
    }

    /**
     * Meal items load only after the payment request finishes, whether it succeeds or fails. This
     * is because both callbacks in fetchPayments call dispatchAction.
     */
    override fun dispatchEvent(eventName: String?, params: MutableMap<String, String>?) {
        paymentsLiveData.value = Resource.FACTORY.loading()
        // An approved user skips fingerprint generation and fetches with a null fingerprint.
        if (userPreferences.isSimplApproved) {
            fetchPayments(null)
        } else {
            initFingerprint(FWApp.appContext)
            SimplFingerprint.getInstance().generateFingerprint(object : SimplFingerprintListener {
                override fun fingerprintData(fingerprint: String?) {
                    fetchPayments(fingerprint)
                }
            })
        }
    }

    private fun fetchPayments(fingerprint: String?) {
        allPaymentsFetcher.fetchPaymentMethods(null, fingerprint, null, object : ResourceCallback<PaymentMethodsResponse> {
            override fun onSuccess(response: PaymentMethodsResponse) {
                paymentsLiveData.setValue(Resource.FACTORY.success(response))
                dispatchAction(null, null)
            }

            override fun onError(e: Throwable?) {
                paymentsLiveData.setValue(Resource.FACTORY.error())
                dispatchAction(null, null)
            }

        })
    }

    /**
     * Arguments are ignored. The store is read on dbQueryExecutor, so the results use postValue
     * rather than setValue. A null or empty item list becomes an error, and no default payment is
     * chosen in that case.
     */
    override fun dispatchAction(actionName: String?, params: MutableMap<String, String>?) {
        mealItemsLiveData.setValue(Resource.FACTORY.loading())
        dbQueryExecutor.execute {
            val items = MealItemStore.getInstance().getAllMenuItems()
            if (ListUtils.isNullOrEmpty(items)) {
                mealItemsLiveData.postValue(Resource.FACTORY.error())
            } else {
                // Runs after the payments response is stored, because dispatchAction is only
                // reached from fetchPayments' callbacks or reloadMealItems.
                selectDefaultPaymentOption()
                saveMealItems(items)
                mealItemsLiveData.postValue(Resource.FACTORY.success(items))
            }
        }
    }

    /**
     * Acts only when nothing is selected yet, so a user's choice survives reloads. Every provider
     * flagged default is posted, and if several are flagged, the last one posted is what observers
     * receive.
     */
    private fun selectDefaultPaymentOption() {
        if (selectedPaymentOptionLiveData.value == null) {
            paymentsLiveData.value?.data?.categories?.forEach {
                it.providers?.forEach {
                    if (it.isDefault == true) {
                        selectedPaymentOptionLiveData.postValue(it)
                    }
                }
            }
        }
    }

    fun updateCart(deliveryLocationId: String?, deliverySlotId: String?) {
        // Ignores taps while an order request is in flight.
        if (cartDetailsLiveData.value?.status == Resource.Status.LOADING) return
        cartDetailsLiveData.setValue(Resource.FACTORY.loading())
        // A missing provider turns the loading state into an error, without a request.
        val paymentProviderId: String = selectedPaymentOptionLiveData.value?.paymentProviderId ?: run {
            cartDetailsLiveData.setValue(Resource.FACTORY.error())
            return
        }
        // Seconds since epoch followed by the user id
        val transactionOrderId: String = (System.currentTimeMillis() / 1000L).toString() + userPreferences.userId
        // An empty item list is sent when meal items have not loaded.
        val request = PlaceMealRequestBody(scheduledOrderId, transactionOrderId, totalAmount, paymentProviderId, deliveryLocationId, deliverySlotId, mealItemsLiveData.value?.data?.map {
            MealSlotItem(it.slotId, it.itemId)
        } ?: ArrayList<MealSlotItem>())
        mealCartNetworkInteractorImp.placeOrder(request, object : ResourceCallback<DailyMealCartResponse> {
            override fun onSuccess(response: DailyMealCartResponse) {
                cartDetailsLiveData.setValue(Resource.FACTORY.success(response))
            }

            override fun onError(e: Throwable?) {
                cartDetailsLiveData.setValue(Resource.FACTORY.error(e?.message))
            }

        })
    }

    /**
     * Results go to mealPlanLiveData, leaving cartDetailsLiveData, and so activeCartId and
     * transactionOrderId, unchanged.
     */
    fun updateOrder(transactionOrderId: String?, transactionId: String?, customerDetails: JsonObject? = null) {
        mealPlanLiveData.setValue(Resource.FACTORY.loading())
        mealCartNetworkInteractorImp.updateOrder(UpdateOrderRequestBody(
                transactionOrderId, transactionId
        ), object : ResourceCallback<DailyMealCartResponse> {
            override fun onSuccess(response: DailyMealCartResponse) {
                mealPlanLiveData.setValue(Resource.FACTORY.success(response))
            }

            override fun onError(e: Throwable?) {
                mealPlanLiveData.setValue(Resource.FACTORY.error(e?.message))
            }
        })
    }

    /**
     * Proceeds whenever mealItemsLiveData holds any Resource, even a loading or error one. In that
     * case the data is null and an empty item list is sent.
     */
    fun fetchCartSummary() {
        cartResultLiveData.setValue(Resource.FACTORY.loading())
        mealItemsLiveData.value?.let {
            val request = ScheduledOrderRequest(scheduledOrderId, it.data?.map {
                MealSlotItem(it.slotId, it.itemId)
            } ?: ArrayList<MealSlotItem>())
            mealCartNetworkInteractorImp.createCart(request, object : ResourceCallback<CreateCartResponse> {
                override fun onSuccess(response: CreateCartResponse) {
                    // totalAmount is updated only when the response carries attributes; a missing
                    // grand total sets it to 0.0.
                    response.data?.attributes?.let {
                        cartResultLiveData.setValue(Resource.FACTORY.success(it))
                        totalAmount = it.priceAttributes?.grandTotalAmt ?: 0.0
                    }
                }

                override fun onError(e: Throwable?) {
                    cartResultLiveData.setValue(Resource.FACTORY.error(e?.message))
                }

            })
        } ?: run {
            cartResultLiveData.setValue(Resource.FACTORY.error())
        }
    }

    /**
     * The event kind follows orderType, so it depends on updateCart having succeeded. A null
     * option tracks nothing, and missing names or ids are sent as empty strings.
     */
    fun trackPlaceSuccess(option: PaymentProvider?) {
        option?.let {
            if (orderType == OrderType.MEAL_PLAN) {
                AnalyticsTracker.trackSambaMealPlanPlaceSuccess(it.name
                        ?: "", it.paymentProviderId ?: "", activeCartId ?: "")
            } else {
                AnalyticsTracker.trackSambaMealPlaceSuccess(it.name
                        ?: "", it.paymentProviderId ?: "", activeCartId ?: "")
            }
        }
    }

    /**
     * Re-reads the store on the executor rather than using mealItemsLiveData. It tracks a
     * single-meal failure for exactly one item and a meal-plan failure for two or more; an empty
     * store tracks nothing.
     */
    fun trackPlaceFailure(option: PaymentProvider?) {
        option?.let {
            dbQueryExecutor.execute {
                val items = MealItemStore.getInstance().getAllMenuItems()
                if (!ListUtils.isNullOrEmpty(items)) {
                    val mealItemIds: MutableList<String> = items.map { it.itemId ?: "" }.toMutableList()
                    if (items.size == 1) {
                        AnalyticsTracker.trackSambaMealPlaceFailure(it.name
                                ?: "", it.paymentProviderId ?: "", mealItemIds)
                    } else {
                        AnalyticsTracker.trackSambaMealPlanPlaceFailure(it.name
                                ?: "", it.paymentProviderId ?: "", mealItemIds)
                    }
                }
            }
        }
    }

    /**
     * Only reports the loaded item ids to analytics as a cart-opened event; nothing is written
     * anywhere.
     */
    private fun saveMealItems(meals: List<DailyMealItemRow>) {
        val mealItemIds = ArrayList<String>(meals.size)
        meals.forEach {
            mealItemIds.add(it.itemId)
        }
        AnalyticsTracker.trackSambaCartOpened(mealItemIds)
    }

    /**
     * Each of the four listed steps maps to its own click event, and any other step records
     * nothing. A null option or an empty store skips tracking entirely.
     */
    fun navigateNextAction(nextActionType: CheckoutStep,
                           option: PaymentProvider?) {
        if (option != null) {
            dbQueryExecutor.execute {
                val items = MealItemStore.getInstance().getAllMenuItems()
                if (!ListUtils.isNullOrEmpty(items)) {
                    val mealItemIds: MutableList<String> = items.map { it.itemId ?: "" }.toMutableList()
                    when {
                        nextActionType == CheckoutStep.SELECT_PAYMENT_METHOD -> {
                            AnalyticsTracker.trackSambaChoosePaymentClicked(option.name
                                    ?: "", option.paymentProviderId
                                    ?: "", mealItemIds)
                        }
                        nextActionType == CheckoutStep.SELECT_LOCATION -> {
                            AnalyticsTracker.trackSambaChooseDeliveryLocationClicked(option.name
                                    ?: "", option.paymentProviderId
                                    ?: "", mealItemIds)
                        }
                        nextActionType == CheckoutStep.SELECT_TIME_SLOT -> {
                            AnalyticsTracker.trackSambaChooseTimeSlotClicked(option.name
                                    ?: "", option.paymentProviderId
                                    ?: "", mealItemIds)
                        }
                        nextActionType == CheckoutStep.PLACE_ORDER -> {
                            AnalyticsTracker.trackSambaPlaceOrderClicked(option.name
                                    ?: "", option.paymentProviderId
                                    ?: "", mealItemIds)
                        }
                    }
                }
            }
        }
    }


    /**
     * Re-reads the meal items without refetching payments, so the current provider selection is
     * kept.
     */
    fun reloadMealItems() {
        dispatchAction(null, null)
    }


}
