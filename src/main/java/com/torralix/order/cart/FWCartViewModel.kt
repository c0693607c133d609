/*
 * Turns the repository's cart, payment and order LiveData into the rows and checkout button of a
 * cart screen, and moves an order from cart to payment. The cartItems and cartButtonState values
 * are mappings of repository streams, while the observers set up in init turn other streams into
 * one-shot UI events such as errorMessage, cartReference, paymentIDPair and razorpayOptions. The
 * loading flag is shared by all of these: observers and callbacks set it, and onProceed and
 * refreshTotal check it before acting. Saved cooking notes sit in specialInstructions, keyed by
 * counter id; they feed the instruction rows and go with every submitCart call. A typical path is
 * onProceed, then submitCart, then a cartDataLiveData result that emits a payment link, a checkout
 * options object or a cart reference.
 */
package com.torralix.order.cart

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonParser
import com.library.zomato.liteorder.cartstate.CartButtonState
import com.library.zomato.liteorder.ui.CartButton
import com.lansaro.android.zeroClickSdk.SimplPaymentDueListener
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.cart.adapter.CartAdapter
import com.torralix.order.cart.restaurant.RestaurantSnippetItem
import com.torralix.order.cart.total.CartTotalItem
import com.torralix.order.cart.options.CartOptions
import com.torralix.order.home.appconfig.AppConfigManager
import com.torralix.order.location.model.LocationStore
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.Resource
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.ceil

/**
 * Acts as the listener for the cart button, the wallet due callback and the adapter rows, so UI
 * callbacks land here directly; all data work goes through repository, and its results come back
 * through the LiveData observed in init.
 */
class FWCartViewModel(private val repository: CartViewModel) : NitroOverlayLiveDataViewModel(), CartButton.CartButtonListener, SimplPaymentDueListener, CartAdapter.Listener {

    /**
     * Used as the first element of the Pair tag on instruction rows, so onItemSelected can tell
     * them apart from add-more rows.
     */
    val specialInstruction: String = "Special Instruction"
    private val addMoreLabel: String = "Add More"
    /**
     * Emits the item id of a row whose quantity has dropped to zero or below; set only by
     * onQuantityChanged.
     */
    val removedItemId = SingleLiveEvent<String?>()

    val totals: LiveData<Pair<Double, Double>> = repository.totalsLiveData
    val clearCartEvent = repository.clearCartEvent
    val totalAmount: SingleLiveEvent<Double> = SingleLiveEvent()
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val paymentIDPair: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val razorpayOptions: SingleLiveEvent<JSONObject> = SingleLiveEvent()
    val cartReference: SingleLiveEvent<String> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val instructionUpdate: SingleLiveEvent<String?> = SingleLiveEvent()
    val orderRequestJSON: SingleLiveEvent<String> = SingleLiveEvent()
    val instructionEdit: SingleLiveEvent<Pair<String?, String?>> = SingleLiveEvent()
    val instructionItemUpdate: SingleLiveEvent<Pair<String?, NotificationItemModel>> = SingleLiveEvent()
    val dueAmountEvent: SingleLiveEvent<Triple<String, String, Double>> = SingleLiveEvent()
    val paymentPendingEvent: SingleLiveEvent<Triple<String, String, String>> = SingleLiveEvent()
    /**
     * Maps counter id to cooking note. A cleared note stays in the map as an empty string, and the
     * whole map is passed to the repository on every submit.
     */
    private val specialInstructions: HashMap<String, String> = HashMap()
    /**
     * LOADING and ERROR map to null, so the list observer gets null instead of rows; ERROR also
     * fires clearCartEvent before the error overlay shows.
     */
    val cartItems: LiveData<List<RVViewType>?> = Transformations.map(repository.cartItemsLiveData) { data ->
        when (data.status) {
            Resource.Status.LOADING -> {
                showProgress()
                null
            }
            Resource.Status.ERROR -> {
                clearCartEvent.call()
                showError()
                null
            }
            // Rows for each counter come in a fixed order: header snippet, then a separator and a
            // stepper for each item, then the add-more row, the instruction row and a closing
            // separator. One total row follows all counters. For example, two counters with one
            // item each give 2 × 6 + 1 = 13 rows.
            Resource.Status.SUCCESS -> with(ArrayList<RVViewType>()) {
                val counters = data.data
                if (counters != null) {
                    for (counterData in counters) {
                        val snippet = RestaurantSnippetItem().apply {
                            title = counterData.counter?.counterName
                            subtitle = counterData.counter?.imageUrl
                            hint = counterData.counter?.address
                            isVisible = false
                            isExpanded = false
                            isEnabled = true
                            count = 2
                        }
                        add(snippet)
                        val items = counterData.items
                        if (items != null) {
                            for (itemDB in items) {
                                add(SeparatorItem(0, ResourceHelper.getDimensionSize(R.dimen.nitro_side_padding)))
                                add(StepperItem(
                                        itemDB.itemName,
                                        itemDB.itemId,
                                        itemDB.counterId,
                                        itemDB.price,
                                        tax = itemDB.shouldApplyTax,
                                        enabled = true,
                                        maxCount = 0,
                                        subtitle = null,
                                        imageUrl = itemDB.vegTagImageUrl,
                                        note = itemDB.description,
                                        quantity = itemDB.quantity,
                                        showTotal = true))
                            }
                        }
                        // The tag carries the counter id, which onItemSelected forwards through
                        // instructionUpdate when this row is tapped.
                        val instruction = NotificationItemModel(true, Pair(addMoreLabel, counterData.counter?.id))
                        instruction.title = ResourceHelper.getString(R.string.add_more_items)
                        instruction.proceedIcon = ResourceHelper.getString(R.string.iconfont_plus_thick)
                        instruction.iconFontColor = ResourceHelper.getColor(R.color.sushi_color_green)
                        instruction.isEnabled = true
                        add(instruction)
                        // Built from the current specialInstructions, so a rebuilt list keeps any
                        // saved note and its clear label.
                        add(getSpecialInstruction(counterData.counter?.id))
                        add(SeparatorItem())
                    }
                }
                // Subtotal and tax are read from the repository when this mapping runs, not from
                // the emitted resource.
                add(CartTotalItem(subtotal = repository.subtotal, tax = repository.tax, roundOff = AppConfigManager.shouldRoundOff()))
                showContent()
                this
            }
        }
    }
    /**
     * Rebuilt on every cartStateLiveData emission. Each rebuild sets loading to false, which ends
     * the spinner started when payments are refreshed.
     */
    val cartButtonState: LiveData<CartButtonState> = Transformations.map(repository.cartStateLiveData) { options ->
        loading.value = false
        // A fresh state is built on each emission; the stepper always shows the stored location as
        // building, location and city names joined by commas.
        val cartButtonState = CartButtonState()
        val cartButtonCallback = CartButton.ButtonText()
        val deliveryInfo = CartButton.AddressData().apply {
            title = ResourceHelper.getString(R.string.you_are_ordering_from_this_cafe)
            subtitle = LocationStore().loadFwLocation().run {
                "${building?.name}, ${location?.name}, ${city?.name}"
            }
            status = 1
            isChangeVisible = false
        }
        cartButtonState.stepper = deliveryInfo

        // With a selected payment, the button reads as place order and its subtitle shows the
        // payable total; with none, it asks the user to choose a payment mode.
        repository.selectedPaymentLiveData.value?.let {
            val paymentProvider = CartButton.PaymentData().apply {
                title = ResourceHelper.getString(R.string.payment_mode)
                // For example, a provider with balance 120.0 shows its name, a new line, then
                // "(₹120.0)"; a null balance shows only the name.
                subtitle = if (it.balance != null) "${it.name}\n(\u20b9${it.balance})" else it.name.toString()
                imageUrl = it.image
                isChangeVisible = true
            }
            cartButtonState.callback = paymentProvider
            cartButtonCallback.title = ResourceHelper.getString(R.string.place_order)
            cartButtonCallback.subtitle = ResourceHelper.getStringFormatted(R.string.your_total_is, ResourceHelper.getStringFormatted(R.string.rupee_placeholder, repository.getPayableTotal()))
        } ?: kotlin.run {
            cartButtonState.isVisible = true
            cartButtonCallback.title = ResourceHelper.getString(R.string.choose_payment_mode)
        }

        // A null options value, which the selected-payment observer sets when nothing is selected,
        // leaves only the button text above. In the other branch options.title must be non-null,
        // or the !! throws.
        options?.let {
            if (options.isChangeVisible) {
                cartButtonState.hideSubText()
            } else {
                cartButtonState.isVisible = false
                cartButtonState.isExpanded = false
                cartButtonState.label = options.title!!
                options.subtitle?.let {
                    cartButtonState.subtitle = it
                }
                options.description?.let {
                    cartButtonState.hint = it
                }
            }
        }

        cartButtonState.tracker = cartButtonCallback
        cartButtonState
    }


    /**
     * These observers are registered with observeForever and no lifecycle owner, so they get every
     * emission from the repository streams.
     */
    init {
        repository.cartDataLiveData.observeForever { resource ->
            when (resource?.status) {
                null -> {}
                // The selected payment goes to sendUpdateEvent before the message is shown, and
                // clearing loading lets onProceed accept taps again.
                Resource.Status.ERROR -> {
                    repository.sendUpdateEvent(repository.selectedPaymentLiveData.value)
                    errorMessage.value = resource.message
                    loading.value = false
                }
                Resource.Status.LOADING -> loading.value = true
                Resource.Status.SUCCESS -> {
                    // The first match wins: a payment link plus a selected provider with a
                    // redirect URL emits paymentIDPair and stops. Otherwise the payment mode
                    // decides between the checkout options and the cart reference.
                    val paymentLinks = resource.data?.data?.paymentLinks
                    if (paymentLinks != null) {
                        val paymentId = paymentLinks.all
                        if (paymentId != null) {
                            val provider = repository.selectedPaymentLiveData.value
                            val redirectURI = provider?.redirectUrl
                            if (provider != null && redirectURI != null) {
                                paymentIDPair.value = Pair(paymentId, redirectURI)
                                return@observeForever
                            }
                        }
                    }
                    val paymentMode = resource.data?.data?.attributes?.paymentMode
                    // If the mode matches but the amount is null, nothing is emitted and loading
                    // stays as it was.
                    if(paymentMode == "razorpay") {
                        resource.data?.data?.also {
                            it.attributes?.amount?.also { amount ->
                                openRazorpayCheckout(amount)
                            }
                        }
                    } else {
                        repository.sendRemoveEvent(repository.selectedPaymentLiveData.value)
                        cartReference.value = resource.data?.data?.id
                    }

                }
            }
        }

        // A created order emits the applied code as cartReference, which is the same result
        // clearCart produces.
        repository.orderCreatorLiveData.observeForever { resource ->
             when (resource?.status) {
                 null -> {}
                 Resource.Status.ERROR -> {
                     repository.sendUpdateEvent(repository.selectedPaymentLiveData.value)
                     errorMessage.value = resource.message
                     loading.value = false
                 }
                 Resource.Status.LOADING -> loading.value = true
                 Resource.Status.SUCCESS -> {
                     repository.sendRemoveEvent(repository.selectedPaymentLiveData.value)
                     cartReference.value = repository.getAppliedCode()
                     loading.value = false
                 }
            }
        }

        // Reached through confirmPaymentMode, which calls loadSupportItems; a success goes on to
        // build and emit the order request JSON.
        repository.supportLiveData.observeForever { resource ->
            when (resource?.status) {
                null -> {}
                Resource.Status.ERROR -> {
                    errorMessage.value = resource.message
                    loading.value = false
                }
                Resource.Status.LOADING -> loading.value = true
                Resource.Status.SUCCESS -> {
                    publishOrderRequest()
                }
            }
        }

        // The payment list only switches the overlay: loading shows progress, and either outcome
        // shows content again.
        repository.paymentsLiveData.observeForever { resource ->
            when (resource?.status) {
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

        // When config allows it, a new selection sets loading and refreshes payments; loading then
        // clears when the cart-state mapping next runs. Otherwise the cart state is set here
        // directly. A null selection clears the cart state, and the button mapping then takes its
        // no-payment branch.
        repository.selectedPaymentLiveData.observeForever { paymentUsed ->
            if (paymentUsed != null) {
                if (AppConfigManager.isBtcAvailable()) {
                    loading.value = true
                    repository.refreshPayments()
                } else {
                    repository.cartStateLiveData.value = CartOptions(null, null, null, null, true)
                }
            } else {
                repository.cartStateLiveData.value = null
            }
        }
    }

    /**
     * Any exception while building the options is printed and swallowed, so razorpayOptions is not
     * emitted and loading is left unchanged.
     */
    private fun openRazorpayCheckout(amount: Double) {
        try {
            val preferencesManager = UserPreferencesManager()
            val options = JSONObject().apply {
                // The amount is sent in hundredths of the rupee value, rounded to the nearest. For
                // example, 249.5 becomes 24950, and 131.2 becomes 13120.
                put("amount", Math.round(amount * 100).toInt())
                put("name", preferencesManager.userName)
                val prefill = JSONObject().apply {
                    put("contact", preferencesManager.phoneNumber)
                    put("email", preferencesManager.email)
                }
                val theme = JSONObject().apply {
                    put("color", "#CB202D")
                }
                put("prefill", prefill)
                put("theme", theme)
            }
            razorpayOptions.value = options
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reloadCart() {
        // Loads the payment methods first; both outcomes go on to load the carts.
        repository.loadData()
    }

    /**
     * Runs the same steps as the non-matching branch of the cart-data success handler, but uses
     * the applied code as the reference.
     */
    fun clearCart() {
        repository.sendRemoveEvent(repository.selectedPaymentLiveData.value)
        cartReference.value = repository.getAppliedCode()
    }

    /**
     * A null id reaches the repository as an empty string. When config allows it, the payable
     * total is refreshed under loading, like a new payment selection.
     */
    override fun onQuantityChanged(itemId: String?, flavor: String?, index: Int, old: Int, fresh: Double) {
        repository.updateItemQuantity(itemId ?: "", index, old, fresh)
        if (index <= 0) removedItemId.value = itemId
        if (AppConfigManager.isBtcAvailable()) {
            loading.value = true
            repository.refreshPayments()
        }
    }

    /**
     * A success reported through this callback reloads the cart and the payment methods.
     */
    override fun onSuccess(flavor: String?) {
        reloadCart()
    }

    override fun onError(error: Throwable?) {

    }

    fun onCancel() {
    }

    /**
     * Emits only when loading is not true; a null loading value counts as not loading.
     */
    private fun refreshTotal() {
        if (loading.value != true) {
            totalAmount.value = repository.getPayableTotal()
        }
    }

    override fun onPaymentMethodClicked() {
        refreshTotal()
    }

    /**
     * Ignored while loading is true, so a request already in flight blocks repeated taps; the add
     * event is sent before any branch is taken.
     */
    override fun onProceed() {
        if (loading.value == true) return

        repository.sendAddEvent(repository.selectedPaymentLiveData.value)

        // For this provider id the default payment is selected instead, which sets
        // selectedPaymentLiveData and sets off its observer; no submit happens here.
        if (repository.selectedPaymentLiveData.value?.paymentProviderId == "zeta") {
            repository.selectDefaultPayment()
        } else {
            // With no selected payment, this only refreshes the total and returns.
            val payment = repository.selectedPaymentLiveData.value ?: return refreshTotal()
            val balance = payment.balance ?: 0.0
            val payable = repository.getPayableTotal()
            // The shortfall is rounded up: with balance 150.0 and payable 249.5, due = ceil(99.5)
            // = 100.0. A null balance counts as 0.0.
            val due = ceil(payable - balance)

            // Only the three listed wallet names emit the due event. Any other provider submits
            // even when its balance is short, as does any provider whose balance covers the
            // payable amount.
            when {
                balance >= payable -> submitCart()
                payment.name in arrayListOf("E2Z Credit", "Paytm", "JioMoney") -> dueAmountEvent.value = Triple(payment.error
                        ?: "", payment.name ?: "", due)
                else -> submitCart()
            }
        }
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * A non-empty message re-fetches payments with the applied code and that message; a null or
     * empty message only clears loading.
     */
    fun retrySubmit(message: String? = null) {
        if (!TextUtils.isEmpty(message)) {
            repository.fetchPayments(repository.getAppliedCode(), message)
        } else {
            loading.value = false
        }
    }

    /**
     * The description is shown only when non-empty, and loading is cleared either way.
     */
    fun onPaymentError(code: Int, description: String?) {
        if (!TextUtils.isEmpty(description)) {
            errorMessage.value = description
        }
        loading.value = false
    }

    fun confirmPaymentMode() {
        repository.loadSupportItems()
    }

    /**
     * Expects a Pair whose second element is a non-empty String counter id. For example,
     * (specialInstruction, "c1") emits instructionEdit as ("c1", the saved note, or null if none).
     */
    override fun onItemSelected(cb: Any?) {
        if (cb is Pair<*, *> && !TextUtils.isEmpty(cb.second as? String)) {
            if (cb.first == addMoreLabel) {
                instructionUpdate.value = cb.second as? String
            } else if (cb.first == specialInstruction) {
                instructionEdit.value = Pair((cb.second as? String), specialInstructions[cb.second as? String])
            }
        }
    }

    /**
     * A missing extra, or one of another type, does nothing. Otherwise the delete event is sent
     * first, and the new selection then sets off the selected-payment observer.
     */
    fun onPaymentResult(data: Intent) {
        val provider = data.getSerializableExtra("PAYMENT_PROVIDER_RESULT_BUNDLE_KEY") as? PaymentProvider
        provider?.let {
            repository.sendDeleteEvent(it)
            repository.selectedPaymentLiveData.value = it
        }
    }

    /**
     * Builds a complete instruction row; its click listener clears only this counter's note and
     * emits a rebuilt row through instructionItemUpdate.
     */
    private fun getSpecialInstruction(cafe: String?): NotificationItemModel {
        return NotificationItemModel(true, Pair(specialInstruction, cafe)).apply {
            title = getInstructionText(cafe)
            setImageStyle(0)
            proceedIcon = ResourceHelper.getString(R.string.iconfont_instructions)
            iconFontColor = ResourceHelper.getColor(R.color.color_black)
            isEnabled = true
            subtitle = getClearLabel(cafe)
            secondaryColor = ResourceHelper.getColor(R.color.color_red)
            setClickListener(View.OnClickListener { clearInstructionFor(cafe) })
        }
    }

    /**
     * A null, missing or empty note gives the default instruction prompt; otherwise the row shows
     * the saved note.
     */
    private fun getInstructionText(cafeId: String?): String {
        return if (TextUtils.isEmpty(specialInstructions[cafeId])) {
            ResourceHelper.getString(R.string.special_cooking_instructions)
        } else specialInstructions[cafeId].orEmpty()
    }

    /**
     * The clear label is empty until a note is saved, so clearing is offered only when there is
     * something to clear.
     */
    private fun getClearLabel(cafeId: String?): String {
        return if (TextUtils.isEmpty(specialInstructions[cafeId])) {
            ""
        } else ResourceHelper.getString(R.string.clear)
    }

    /**
     * Stores an empty string rather than removing the key; getInstructionText and getClearLabel
     * treat that the same as no note.
     */
    private fun clearInstructionFor(cafe: String?) {
        specialInstructions[cafe.orEmpty()] = ""
        instructionItemUpdate.value = Pair(cafe, getSpecialInstruction(cafe))
    }

    /**
     * Empty notes or ids are ignored, so a note can be emptied only through the row's clear
     * action.
     */
    fun saveInstruction(instruction: String?, item: String?) {
        if (!TextUtils.isEmpty(instruction) && !TextUtils.isEmpty(item)) {
            specialInstructions[item.orEmpty()] = instruction.orEmpty()
            instructionItemUpdate.value = Pair(item, getSpecialInstruction(item))
        }
    }

    /**
     * A missing intent or extra adds 0.0. A null balance stays null, and a balance of 50.0 with
     * 200.0 added becomes 250.0. Setting the selection to itself re-emits it, which sets off the
     * selected-payment observer before the cart is submitted.
     */
    fun onAmountAdded(data: Intent?) {
        val amount: Double = data?.getDoubleExtra("AMOUNT_BUNDLE_KEY", 0.0)
                ?: 0.0
        repository.selectedPaymentLiveData.value?.also {
            it.balance = repository.selectedPaymentLiveData.value?.balance?.plus(amount)
        }
        repository.selectedPaymentLiveData.value = repository.selectedPaymentLiveData.value
        submitCart()
    }

    private fun submitCart() {
        repository.submitCart(specialInstructions)
    }

    fun placeOrder() {
        submitCart()
    }

    /**
     * A null or malformed string, or a root that is not a JSON object, throws; the catch then
     * submits the cart without the extra object.
     */
    fun parseAuthentication(authenticationJson: String?) {
        try {
            val root = JsonParser().parse(authenticationJson)
            repository.submitCart(specialInstructions, root.asJsonObject)
        } catch (e: Exception) {

            submitCart()
        }
    }

    private fun publishOrderRequest() {
        orderRequestJSON.value = buildOrderRequestJson()
    }

    /**
     * Builds the request by joining strings. requestId is "req_" followed by epoch seconds, the
     * user id and nine random alphanumerics, so two calls in the same second still differ by the
     * random part.
     */
    private fun buildOrderRequestJson(): String {
        val date = System.currentTimeMillis() / 1000L
        val uid = UserPreferencesManager().userId
        val uuid = StringUtils.randomAlphanumeric(9)
        // Formatted to two decimals with a point in any device locale, so 249.5 becomes "249.50".
        // The purposes amount below formats the same total the same way.
        val value = String.format(Locale.US, "%.2f", repository.getPayableTotal())
        return " {" +
                "            \"request\": {" +
                "                \"version\": \"1.0\"," +
                "                \"merchantUA\": \"Android/NA/com.torralix.order/1.0\"," +
                "                \"requestId\": \"req_$date$uid$uuid\"," +
                "                \"amount\": {" +
                "                    \"currency\": \"INR\"," +
                "                    \"value\": \"" + value + "\"" +
                "                }," +
                "                \"purposes\": [{" +
                "                    \"purpose\": \"FOOD\"," +
                "                    \"amount\": {" +
                "                        \"currency\": \"INR\"," +
                "                        \"value\": \"" + String.format(Locale.US, "%.2f", repository.getPayableTotal()) + "\"" +
                "                    }" +
                "                }]," +
                "                \"logoURL\": \"https://s3.merchant.example/logo.png\"," +
                "                \"description\": \"Happy Ordering\"" +
                "            }," +
                "            \"certificate\": ${getCertificateJson()}" +
                "        }"
    }

    /**
     * Returns a fixed JSON object literal that buildOrderRequestJson inserts as the certificate
     * value.
     */
    private fun getCertificateJson(): String {
        return " {\n" +
                "        \"base64EncodedPublicKey\": \"MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEO9XHInkKd4TJ2gy3er6cw7UUOXwEejzfytQuTKRgNYzLx+CtZYkGSmAFu0cGt1Fdbds1WQZkE5x0Ze0Ly6vJ7w==\",\n" +
                "        \"purposeWithAttributes\": {\n" +
                "            \"appToApp\": {}\n" +
                "        },\n" +
                "        \"certID\": \"cert_<CERT_ID>\",\n" +
                "        \"type\": \"PUBLIC_KEY\",\n" +
                "        \"issuerJID\": \"zetamerchant.services.olympus\",\n" +
                "        \"subjectJID\": \"zeta_<MERCHANT_ID>@business.zeta.in\",\n" +
                "        \"issuedOn\": 1516707571288,\n" +
                "        \"validTill\": 3094544371288,\n" +
                "        \"isRevoked\": false,\n" +
                "        \"certificateAttributes\": {\n" +
                "            \"environment\": \"production\",\n" +
                "            \"paymentTo\": \"<MERCHANT_ID>\",\n" +
                "            \"name\": \"Pay to Example Merchant\",\n" +
                "            \"allowedIFIs\": \"ZETA_ANY\"\n" +
                "        },\n" +
                "        \"headers\": {\n" +
                "            \"signatoryJID\": \"zetamerchant.services.olympus\",\n" +
                "            \"signature\": \"AAH/PA4wRQIgd7MGwNiCiVozidPQtMxaIUS0rQmeiu4FSH7OodaFsYCIQDRREwnILM9SQPasZI6VUUMstazsDwa4Rv9zgUwz0gfA==\"\n" +
                "        }\n" +
                "    }"
    }

    /**
     * Returns a new FWCartViewModel that wraps the given repository for any requested class,
     * through an unchecked cast.
     */
    class FWCartViewModelFactory(private val repository: CartViewModel) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FWCartViewModel(repository) as T
        }
    }

}
