/*
 * Drives the daily-meal cart screen. It turns the repository's cart result into a list of rows,
 * tracks the chosen location, time slot and date, and steps the checkout button through location,
 * time slot, payment method and order placement. The repository object owns the live data; the
 * init block subscribes to it with observeForever and passes each outcome on as a one-shot event
 * such as loading, errorMessage, paymentInfo, razorpayOptions or deliveryAddress. Choosing a
 * payment option flows through selectedPaymentOptionLiveData into cartItemLiveData, which redraws
 * the button. Placing an order either asks for more payment or calls repository.updateCart, and
 * payment callbacks report back through repository.updateOrder.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.library.zomato.liteorder.ui.CheckoutStep
import com.library.zomato.liteorder.ui.NewCartButton
import com.lansaro.android.zeroClickSdk.SimplPaymentDueListener
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.cart.options.CartOptions
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartViewModel2
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.OrderType
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot
import com.torralix.order.dailymeal.dailymealcart.view.MealCartAdapter
import com.torralix.order.dailymeal.dailymealcart.view.carttotal.CartTotalViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot.DeliverySlotViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist.HorizontalListItem
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.torralix.order.dailymeal.dailymealcart.view.mealist.MealListItem
import com.torralix.order.dailymeal.dailymealcart.view.mealoffer.DailyMealCartOfferViewModel
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionType
import com.torralix.order.dailymeal.mealitem.repo.model.MealItem
import com.torralix.order.dailymeal.mealitem.repo.model.MealItemAttributes
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.location.model.LocationStore
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import org.json.JSONObject

/**
 * Acts as the cart button's click listener, the payment-due listener and the adapter listener, so
 * view callbacks come straight into this class.
 */
class DailyMealCartViewModel(private val repository: DailyMealCartViewModel2) : NitroOverlayLiveDataViewModel(), NewCartButton.NewCartButtonClickListener, SimplPaymentDueListener, MealCartAdapter.Listener {


    val clearCartEvent: SingleLiveEvent<Void> = repository.clearCartEvent

    /**
     * Rebuilds the whole row list each time the cart result changes. LOADING and ERROR map to
     * null, so observers must treat null as "no list" while the overlay shows progress or the
     * empty state.
     */
    val items: LiveData<List<RVViewType>?> = Transformations.map(repository.cartResultLiveData) {
        when (it.status) {
            Resource.Status.LOADING -> {
                showProgress()
                null
            }
            Resource.Status.ERROR -> {
                // clearCartEvent is the repository's own event, so a cart error fires that event.
                clearCartEvent.call()
                showEmptyOverlay()
                null
            }
            Resource.Status.SUCCESS -> {
                val cartItems = ArrayList<RVViewType>()
                it.data?.offerAttributes?.let {
                    cartItems.add(DailyMealCartOfferViewModel.Companion.CartTitleItem(it))
                }
                // Reads the meal items' current value when the mapping runs instead of observing
                // it, so rows reflect whatever meal data is loaded at that moment. If it holds no
                // data, no meal rows are added.
                repository.mealItemsLiveData.value?.data?.let { mealItems ->
                    if (mealItems.size == 1) {
                        cartItems.add(MealItemViewModel.MealItemViewModelCompanion.MealItemEntry((ListUtils.getAt(mealItems, 0) as DailyMealItemRow).toMealItemDetails()))
                    } else {
                        val mealList = ArrayList<MealItemViewModel.MealItemViewModelCompanion.MealItemEntry>()
                        val mealDateSlotList = ArrayList<MealDateSlotViewModel.Companion.DateSlotItem>()

                        mealItems.forEachIndexed { index, mealItem ->
                            mealList.add(MealItemViewModel.MealItemViewModelCompanion.MealItemEntry(mealItem.toMealItemDetails(), fullWidth = true))
                            // The first date gets slot type 3 and every other date gets 4.
                            // onDateSlotSelected later swaps these two values to move the
                            // selection.
                            mealDateSlotList.add(MealDateSlotViewModel.Companion.DateSlotItem(mealItem.slotTitle, if (index == 0) 3 else 4))
                        }
                        // Each rebuild of the date strip resets selection tracking to "first date
                        // selected, no previous", matching the slot types assigned above.
                        previousDateIndex = -1
                        selectedDateIndex = 0
                        cartItems.add(HorizontalListItem(mealDateSlotList))
                        cartItems.add(MealListItem(mealList))
                    }
                }
                // The delivery slot row is always added on success, even while selectedTimeSlot is
                // still null.
                cartItems.add(DeliverySlotViewModel.ItemContainer.DeliverySlotItem(selectedTimeSlot))
                it.data?.priceAttributes?.let {
                    // Stores the grand total that showPaymentMethod and tryPlaceOrder read later.
                    // A missing total is stored as 0.0. With no price attributes at all, the
                    // previous total stays as it was.
                    repository.totalAmount = it.grandTotalAmt ?: 0.0
                    cartItems.add(CartTotalViewModel.Companion.CartTotalItem(it))
                }
                showContent()
                cartItems
            }
        }
    }

    /**
     * Copies row fields into a MealItem, leaving the two unmapped attributes null. A null row
     * gives a MealItem whose fields are all null.
     */
    private fun DailyMealItemRow?.toMealItemDetails(): MealItem = MealItem(this?.itemId, MealItemAttributes(this?.itemName, this?.itemImageUrl, this?.description, this?.available, this?.tag, null, null, this?.price, this?.category))

    /**
     * Set only by onSlotSelected. While it is null, updateCartButton keeps the button at the
     * location step.
     */
    var selectedLocation: DeliveryTimeSlot? = null
        private set

    /**
     * Set only by onSlotSelected. After a location is chosen, the button stays at the time-slot
     * step until this is non-null.
     */
    var selectedTimeSlot: DeliveryTimeSlot? = null
        private set

    val payableAmount = SingleLiveEvent<Double>()

    /**
     * Raised by the cart-details and meal-plan LOADING states. It blocks showPaymentMethod and
     * tryPlaceOrder while true, and most result paths clear it.
     */
    val loading = SingleLiveEvent<Boolean>()

    val paymentInfo = SingleLiveEvent<Pair<String, String>>()
    val razorpayOptions = SingleLiveEvent<JSONObject>()
    val deliveryAddress = SingleLiveEvent<Pair<OrderType, String>>()
    val errorMessage = SingleLiveEvent<String>()
    val title = SingleLiveEvent<String>()

    fun refreshPayments() {
        repository.fetchCart()
    }

    fun updatePaymentInfo() {
        repository.trackPlaceSuccess(repository.selectedPaymentOptionLiveData.value)
        deliveryAddress.value = Pair(repository.orderType, repository.activeCartId ?: "")
    }

    fun hideLoading() {
        loading.value = false
    }

    fun reloadMeals() {
        repository.reloadMealItems()
    }

    fun refreshDeliverySlots() {
        updateDeliverySlots()
    }

    //single livedata
    val creditPaymentData = SingleLiveEvent<Triple<String, String?, Double>>()
    val upiPaymentData = SingleLiveEvent<Triple<String, String, String>>()
    val locationText = SingleLiveEvent<String>()

    val dateSlotEvent = SingleLiveEvent<DeliveryTimeSlot>()
    val timeSlotEvent = SingleLiveEvent<DeliveryTimeSlot?>()

    val locationSelected = SingleLiveEvent<Pair<Boolean, String>>()

    val cartButtonState = MutableLiveData<NewCartButton.ButtonState>()

    val dateSelection = SingleLiveEvent<Pair<Int, Int>>()
    val dateChangedEvent = SingleLiveEvent<Int>()

    val slotChangedEvent = SingleLiveEvent<Int>()
    /**
     * -1 means no date is selected yet. The row mapping sets it to 0 whenever it builds a
     * multi-meal date strip.
     */
    private var previousDateIndex = -1
    private var selectedDateIndex = -1

    init {
        locationSelected.value = Pair(false, "")

        // Any change to the cart item, including the one triggered by a payment-option change
        // below, recomputes the checkout button.
        repository.cartItemLiveData.observeForever {
            updateCartButton()
        }

        // Handles the response to updateCart. Precedence: a payment URL together with a response
        // URL on the chosen option opens a web payment; otherwise mode "razorpay" builds checkout
        // options; anything else counts as placed.
        repository.cartDetailsLiveData.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    val paymentUrl = it.data?.paymentInfo?.paymentUrl
                    if (paymentUrl != null) {
                        val paymentResponse = repository.selectedPaymentOptionLiveData.value
                        val urlEndPoint = paymentResponse?.responseUrl
                        // Both URLs are required. If either is missing, control falls through to
                        // the payment-mode check instead of returning.
                        if (paymentResponse != null && urlEndPoint != null) {
                            paymentInfo.value = Pair(paymentUrl, urlEndPoint)
                            return@observeForever
                        }
                    }

                    val paymentMode = it.data?.paymentInfo?.paymentMode
                    if (paymentMode == "razorpay") {
                        // show razorpay
                        it.data?.paymentInfo?.amountInPaise?.let { amountInPaise -> buildRazorpayOptions(amountInPaise) }
                    } else {
                        // Non-web, non-razorpay orders count as placed right away. The view
                        // receives the order type and cart id, with "" standing in for a null cart
                        // id.
                        repository.trackPlaceSuccess(repository.selectedPaymentOptionLiveData.value)
                        deliveryAddress.value = Pair(repository.orderType, repository.activeCartId
                                ?: "")
                    }
                }
                Resource.Status.ERROR -> {
                    repository.trackPlaceFailure(repository.selectedPaymentOptionLiveData.value)
                    errorMessage.value = it.message
                    loading.value = false
                }
                Resource.Status.LOADING -> {
                    loading.value = true
                }
            }
        }

        // Mirrors the cart-details success and error handling for meal-plan placement, and also
        // clears loading on success.
        repository.mealPlanLiveData.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> {
                    repository.trackPlaceSuccess(repository.selectedPaymentOptionLiveData.value)
                    deliveryAddress.value = Pair(repository.orderType, repository.activeCartId
                            ?: "")
                    loading.value = false
                }
                Resource.Status.ERROR -> {
                    repository.trackPlaceFailure(repository.selectedPaymentOptionLiveData.value)
                    errorMessage.value = it.message
                    loading.value = false
                }
                Resource.Status.LOADING -> {
                    loading.value = true
                }
            }
        }

        // Payments only toggle the overlay. An error is shown as normal content rather than an
        // error state.
        repository.paymentsLiveData.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.LOADING -> {
                    showProgress()
                }
                Resource.Status.SUCCESS -> {
                    showContent()
                }
                Resource.Status.ERROR -> {
                    showContent()
                }
            }
        }
        repository.mealItemsLiveData.observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.LOADING -> {
                    showProgress()
                }
                Resource.Status.SUCCESS -> {
                    // Loaded meal items trigger a cart summary fetch, so meal loading and cart
                    // loading run one after the other.
                    repository.fetchCartSummary()
                }
                Resource.Status.ERROR -> {
                    showContent()
                }
            }
        }

        // A chosen payment option becomes a cart item marked with a true flag, and clearing the
        // option clears it. Either change then reaches updateCartButton through the cart item
        // observer above.
        repository.selectedPaymentOptionLiveData.observeForever {
            if (it != null) {
                repository.cartItemLiveData.value = CartOptions(null, null, null, null, true)
            } else {
                repository.cartItemLiveData.value = null
            }
        }
    }

    fun resetLocationText() {
        locationText.setValue(selectedLocation?.id ?: "")
    }

    /**
     * Chooses the step from location, then time slot, then order placement. A missing payment
     * option then overrides both the step and the header text. Example: location and slot set but
     * no option gives SELECT_PAYMENT_METHOD with the choose-payment-mode text.
     */
    private fun updateCartButton() {
        var buttonText: String
        var checkoutStep = CheckoutStep.NONE
        val buttonState: NewCartButton.ButtonState
        if (selectedLocation == null) {
            checkoutStep = CheckoutStep.SELECT_LOCATION
            buttonText = ResourceHelper.getString(R.string.select_location)
        } else if (selectedTimeSlot == null) {
            checkoutStep = CheckoutStep.SELECT_TIME_SLOT
            buttonText = ResourceHelper.getString(R.string.select_time_slot)
        } else {
            buttonText = ResourceHelper.getString(R.string.place_order)
            checkoutStep = CheckoutStep.PLACE_ORDER
        }
        val orderCount = repository.paymentMethodId ?: ""
        val paymentModeResponse = repository.selectedPaymentOptionLiveData.value
        val buttonDetail = NewCartButton.ButtonState.Detail()
        var paymentModeLabel = ""
        val isPaymentModeSelected = paymentModeResponse != null
        if (paymentModeResponse != null) {
            // A balance is shown on its own line. Example: display name "Wallet" and balance 120.0
            // give "Wallet\n(₹120.0)".
            paymentModeLabel = if (paymentModeResponse.balance != null) {
                paymentModeResponse.displayName + "\n(₹" + paymentModeResponse.balance + ")"
            } else paymentModeResponse.displayName.toString()
            buttonDetail.text = paymentModeLabel
            buttonDetail.icon = paymentModeResponse.image
            buttonDetail.isVisible = true
        } else {
            checkoutStep = CheckoutStep.SELECT_PAYMENT_METHOD
            paymentModeLabel = ResourceHelper.getString(R.string.choose_payment_mode)
            buttonText = paymentModeLabel
        }
        buttonState = NewCartButton.ButtonState(NewCartButton.ButtonState.Header(buttonText, orderCount, "TOTAL", true),
                checkoutStep)

        // The payment detail strip is attached only when an option exists, so without one the
        // button shows only the header.
        if (isPaymentModeSelected) buttonState.detail = buttonDetail
        buttonState.footer = ""
        // Every button refresh also clears loading, which re-enables showPaymentMethod and
        // tryPlaceOrder.
        loading.value = false
        cartButtonState.value = buttonState
    }

    /**
     * Sends the stored total so the view can open payment selection. Calls made while loading are
     * dropped.
     */
    private fun showPaymentMethod() {
        if (loading.value == true) {
            return
        }
        payableAmount.setValue(repository.totalAmount)
    }

    /**
     * With no payment option, this falls back to payment selection. With one, it places the order
     * unless the balance falls short and the option is one of three named credit or wallet
     * providers, in which case it requests a top-up.
     */
    private fun tryPlaceOrder() {
        if (loading.value == true) {
            return
        }
        val paymentMethod = repository.selectedPaymentOptionLiveData.value
        if (paymentMethod != null) {
            val amount: Double = paymentMethod.balance ?: 0.0
            val totalAmount: Double = repository.totalAmount
            // Rounds the shortfall up to a whole unit. Example: total 250.0 and balance 100.4 give
            // ceil(149.6) = 150.0. An option with no balance counts as 0.0.
            val payRemainingAmount = Math.ceil(totalAmount - amount)
            if (amount >= totalAmount) {
                updateDeliverySlots()
            } else {
                val name = paymentMethod.displayName
                if ("E2Z Credit" == name || "Paytm" == name || "JioMoney" == name) {
                    creditPaymentData.setValue(Triple(paymentMethod.paymentProviderId
                            ?: "", paymentMethod.displayName, payRemainingAmount))
                } else {
                    updateDeliverySlots()
                }
            }
        } else {
            showPaymentMethod()
        }
    }

    /**
     * Sends the selected location and slot ids, with "" for any that are not chosen. The result
     * comes back through cartDetailsLiveData.
     */
    private fun updateDeliverySlots() {
        repository.updateCart(selectedLocation?.id ?: "", selectedTimeSlot?.id ?: "")
    }

    /**
     * Builds the checkout options from the amount in paise and the stored user's name, phone and
     * email, plus a fixed theme color.
     */
    private fun buildRazorpayOptions(amountInPaise: Double) {
        try {
            val userPreferences: UserPreferences = UserPreferencesManager()
            val option = JSONObject()
            option.put("amount", amountInPaise)
            option.put("name", userPreferences.userName)

            val prefill = JSONObject()
            prefill.put("contact", userPreferences.phoneNumber)
            prefill.put("email", userPreferences.email)

            val theme = JSONObject()
            theme.put("color", "#CB202D")
            option.put("prefill", prefill)
            option.put("theme", theme)

            razorpayOptions.value = option
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a PaymentProvider extra changes the selection. Assigning it starts the chain to
     * cartItemLiveData and the button refresh.
     */
    fun onPaymentResult(data: Intent) {
        (data.getSerializableExtra("PAYMENT_PROVIDER_RESULT_BUNDLE_KEY") as? PaymentProvider)?.let {
            repository.selectedPaymentOptionLiveData.value = it
        }
    }

    /**
     * A missing intent or extra adds 0.0. Example: balance 40.0 plus 60.0 becomes 100.0. An option
     * with a null balance keeps it null.
     */
    fun addAmountToPayment(data: Intent?) {
        val amount = data?.getDoubleExtra("AMOUNT_BUNDLE_KEY", 0.0) ?: 0.0
        repository.selectedPaymentOptionLiveData.value?.also {
            it.balance = repository.selectedPaymentOptionLiveData.value?.balance?.plus(amount)
        }
        // Reassigning the same object makes the live data notify observers after the in-place
        // balance change, which refreshes the button before the cart update is sent.
        repository.selectedPaymentOptionLiveData.value = repository.selectedPaymentOptionLiveData.value
        updateDeliverySlots()
    }

    // Simpl
    override fun onSuccess(message: String?) {
        refreshPayments()
    }

    override fun onError(e: Throwable?) {}
    /**
     * Sends the parsed authentication object with the stored transaction order id.
     */
    fun handleAuthentication(authenticationString: String?) {
        try {
            val parser = JsonParser()
            val element: JsonElement = parser.parse(authenticationString)
            val authentication: JsonObject = element.getAsJsonObject()


            repository.updateOrder(repository.transactionOrderId, "", authentication)

        } catch (e: Exception) {
            // Any parse failure, including a null string or non-object JSON, skips authentication
            // and sends a plain cart update instead.
            updateDeliverySlots()
        }
    }

    override fun onAction(message: String?, error: String?) {}
    /**
     * SELECTING_BOTH stores the slot only as the location, not the time slot. The location text
     * joins the slot title with the building, locality and city from the stored location.
     */
    fun onSlotSelected(selectionType: DeliverySelectionType, selectedSlot: DeliveryTimeSlot) {
        if (selectionType == DeliverySelectionType.SELECTING_BOTH
                || selectionType == DeliverySelectionType.SELECTING_LOCATION) {
            selectedLocation = selectedSlot
            val location = LocationStore().loadFwLocation()
            val locationTxt = selectedLocation?.title + "," + location.building?.name + ", " + location.location?.name + ", " + location.city?.name

            locationSelected.setValue(Pair(true, locationTxt))

        } else if (selectionType == DeliverySelectionType.SELECTING_TIME_SLOT) {
            selectedTimeSlot = selectedSlot
            timeSlotEvent.setValue(selectedTimeSlot)
        }
        // Runs for every selection type, so the button always reflects the newest choices.
        updateCartButton()
    }

    /**
     * Each step first runs its local handler, and then every step, including unmatched ones, is
     * forwarded to the repository with the current payment option.
     */
    override fun onNextAction(nextActionType: CheckoutStep, buttonState: NewCartButton.ButtonState?) {
        if (nextActionType === CheckoutStep.SELECT_PAYMENT_METHOD) {
            showPaymentMethod()
        } else if (nextActionType === CheckoutStep.SELECT_LOCATION) {
            resetLocationText()
        } else if (nextActionType === CheckoutStep.SELECT_TIME_SLOT) {
            dateSlotEvent.call()
        } else if (nextActionType === CheckoutStep.PLACE_ORDER) {
            tryPlaceOrder()
        }
        repository.navigateNextAction(nextActionType, repository.selectedPaymentOptionLiveData.value)
    }

    // handle Date Slot Selection
    override fun onDateSlotSelected(position: Int, slotType: Int, date: String) {
        // Reselecting the current position does nothing. Otherwise the old index is first marked
        // 4, then the new one gets the opposite of the given slot type. Example: selected 0, tap
        // position 2 with type 4 gives events (0,4), then (2,3), then dateChangedEvent 2.
        if (selectedDateIndex != position) {
            previousDateIndex = selectedDateIndex
            dateSelection.value = (Pair(selectedDateIndex, 4))
            selectedDateIndex = position
            val selected = if (slotType == 3) 4 else 3
            dateSelection.value = (Pair(position, selected))
            dateChangedEvent.value = position
        }
    }

    override fun onItemClick(position: Int, selection: Int, item: Any?) {
        // noop
    }

    fun onPaymentsButtonClicked() {
        showPaymentMethod()
    }

    override fun onItemSelected(nextAction: DeliveryTimeSlot?) {
        dateSlotEvent.call()
    }

    /**
     * Passing slot type 4 makes the new position receive 3, the same value the row mapping gives
     * the first date.
     */
    override fun onPositionChanged(position: Int) {
        onDateSlotSelected(position, 4, "")
        slotChangedEvent.value = position
    }

    /**
     * Empty or null error text is not shown, but loading is always cleared.
     */
    fun onPaymentError(errorCode: Int, error: String?) {
        if (!TextUtils.isEmpty(error)) {
            errorMessage.setValue(error)
        }
        loading.value = false
    }

    fun onPaymentSuccess(paymentId: String?) {
        // A null or empty payment id makes no request and only clears loading.
        if (!TextUtils.isEmpty(paymentId)) {
            repository.updateOrder(repository.transactionOrderId, paymentId)
        } else {
            loading.value = false
        }
    }

    /**
     * Returns a new view model over the given repository for any requested class, through an
     * unchecked cast.
     */
    class ViewModelFactory(private val repo: DailyMealCartViewModel2) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DailyMealCartViewModel(repo) as T
        }

    }
}
