/*
 * Drives a wallet top-up screen in two modes chosen by isFoodAtWork. In food-at-work mode,
 * submitting emits the amount, and the chosen PaymentProvider later arrives through
 * onPaymentResult to start a recharge. Otherwise submitting checks a minimum and asks the
 * repository to pay through a fixed provider id. The typed value lives in amount, which only
 * amountWatcher and initAmount change, and every request and tracking call reads it. init
 * subscribes three observers to the repository's LiveData with observeForever, so results arrive
 * without a lifecycle owner and onCleared has to remove them.
 */
package com.torralix.order.wallet

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.api.model.ExternalRechargeResponse
import com.torralix.order.wallet.api.model.RechargeResponse
import com.torralix.order.wallet.api.model.WalletListResponse
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import org.json.JSONObject

class E2ZWalletViewModel constructor(
    private val userPreferences: UserPreferences,
    private val repository: WalletRepository,
    private val isFoodAtWork: Boolean,
    private val paymentProviderId: String?,
    walletName: String?,
    private val minRechargeAmount: Double?,
    private val sourcePage: String,
    ) : NitroOverlayLiveDataViewModel(), Observer<Resource<RechargeResponse>> {

    /**
     * Amount parsed from the text field, with fractions dropped, so a minimum of 99.5 set by
     * initAmount becomes 99.
     */
    private var amount = 0L
    val transactionsEvent = SingleLiveEvent<String>()
    val submitEvent = SingleLiveEvent<Void>()
    val rechargeAmount = SingleLiveEvent<Double>()
    val amountText = MutableLiveData<String>()
    val addEnabled = MutableLiveData<Boolean>()
    val balanceText = MutableLiveData<String>()
    val razorpayOptions = SingleLiveEvent<JSONObject>()
    val errorMessage = SingleLiveEvent<String>()
    val sodexoCredentials = SingleLiveEvent<Pair<String, String>>()
    val balanceUpdate = SingleLiveEvent<Double>()
    val loginEvent = SingleLiveEvent<Void>()
    val minAmountError = MutableLiveData<String>()
    val visibility = if (isFoodAtWork) View.VISIBLE else View.GONE
    private lateinit var paymentObserver: Observer<Resource<ExternalRechargeResponse>>
    private lateinit var walletObserver: Observer<WalletListResponse>

    /**
     * Continues to submission only when a PIN is set in the user preferences; otherwise asks the
     * screen to log in first.
     */
    fun onLoginRequired() {
        if (userPreferences.isPinSet) {
            submitEvent.call()
        } else {
            loginEvent.call()
        }
    }

    fun addHundred() {
        addAmount(100)
    }

    fun addFiveHundred() {
        addAmount(500)
    }

    fun addThousand() {
        addAmount(1000)
    }

    fun addTwoThousand() {
        addAmount(2000)
    }

    /**
     * Writes the sum of amount and value to amountText without changing amount. amount only
     * changes when onTextChanged parses the new text, so with amount 200, addHundred shows "300".
     */
    private fun addAmount(value: Int) {
        amountText.value = (amount + value).toString()
    }

    /**
     * Stores the chosen provider's id and name in the repository for the later recharge and
     * tracking calls. A provider whose display name is Razorpay first opens the checkout through
     * razorpayOptions and reaches the recharge through onTransactionId. Any other provider
     * recharges at once with no order reference argument. An intent with no PaymentProvider under
     * that key does nothing.
     */
    fun onPaymentResult(data: Intent) {
        (data.getSerializableExtra("PAYMENT_PROVIDER_RESULT_BUNDLE_KEY") as? PaymentProvider)?.let {
            repository.providerId = it.paymentProviderId
            repository.transactionId = it.name

            if (it.displayName == "Razorpay") {
                // start razorpay sdk
                startRazorpayPayment(amount.toDouble())
            } else {
                AnalyticsTracker.trackWalletRechargeApiCallStarted(amount.toDouble(), repository.providerId ?: "", repository.transactionId ?: "", repository.orderRef ?: "")
                repository.recharge(amount.toDouble())
            }
        }

    }

    /**
     * Receives the checkout's transaction id and saves it as the repository's orderRef, so later
     * success and failure tracking carries it. It then recharges with that id as the order
     * reference.
     */
    fun onTransactionId(transactionId: String?) {
        repository.orderRef = transactionId
        AnalyticsTracker.trackWalletRechargeRazorpayPaymentSuccess(amount.toDouble(), transactionId ?: "")
        AnalyticsTracker.trackWalletRechargeApiCallStarted(amount.toDouble(), repository.providerId ?: "", repository.transactionId ?: "", transactionId ?: "")
        repository.recharge(amount.toDouble(), transactionId)
    }

    /**
     * Maps each recharge state onto the overlay. Loading shows progress. Success saves the new
     * balance and emits it through balanceUpdate, using 0 when the response has no amount. Error
     * shows and tracks the message. A null resource or null status is ignored.
     */
    fun onWalletResponse(resource: Resource<RechargeResponse>?) {
        when (resource?.status) {
            null -> {}
            Resource.Status.LOADING -> showProgress()
            Resource.Status.SUCCESS -> {
                userPreferences.e2zBalance = resource.data?.data?.attributes?.amount?.toFloat() ?: 0f
                trackFoodAtWorkSuccess()
                balanceUpdate.value = resource.data?.data?.attributes?.amount ?: 0.0
                showContent()
            }
            Resource.Status.ERROR -> {
                errorMessage.value = resource.message
                trackFailure(resource.message)
                showContent()
            }
        }

    }

    /**
     * Receives rechargeLiveData updates, because init registers the model itself as that observer.
     */
    override fun onChanged(resource: Resource<RechargeResponse>?) {
        onWalletResponse(resource)
    }

    /**
     * Removes the observers registered in init, so a cleared model stops receiving recharge,
     * payment and wallet results.
     */
    override fun onCleared() {
        repository.rechargeLiveData.removeObserver(this)
        repository.paymentLiveData.removeObserver(paymentObserver)
        repository.walletLiveData.removeObserver(walletObserver)
        super.onCleared()
    }

    /**
     * Builds the checkout options from a fresh UserPreferencesManager's name, phone and email. The
     * amount is multiplied by 100 and truncated to Int, so 500.0 becomes 50000. Any exception
     * while building is printed and nothing is emitted.
     */
    private fun startRazorpayPayment(amount: Double) {
        try {
            val activity: UserPreferences = UserPreferencesManager()

            val options = JSONObject()
            options.put("amount", (amount * 100).toInt())
            options.put("name", activity.userName)

            val preFill = JSONObject()
            preFill.put("contact", activity.phoneNumber)
            preFill.put("email", activity.email)

            val theme = JSONObject()
            theme.put("color", "#CB202D")

            options.put("prefill", preFill)
            options.put("theme", theme)
            AnalyticsTracker.trackWalletRechargeRazorpayPaymentStarted(amount)
            razorpayOptions.value = options

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null minimum passes this check and sets amount to 0 and amountText to null. A minimum of
     * exactly 0.0 leaves both unchanged. A minimum of 250.9 sets amount to 250 and the text to
     * "250".
     */
    private fun initAmount() {
        if (minRechargeAmount != 0.0) {
            amount = minRechargeAmount?.toLong() ?: 0L
            amountText.value = minRechargeAmount?.toLong()?.toString()
        }
    }

    /**
     * Reports the typed amount on the same balanceUpdate channel that onWalletResponse uses for
     * the server balance.
     */
    fun emitAmount() {
        balanceUpdate.value = amount.toDouble()
    }

    /**
     * Activity.RESULT_CANCELED is tracked as a cancellation; any other code is tracked as a
     * failure with that code.
     */
    fun trackPaymentAction(action: Int, reason: String?) {
        if (action == Activity.RESULT_CANCELED) {
            AnalyticsTracker.trackWalletRechargeRazorpayPaymentCancelled(amount.toDouble(), reason ?: "")
        } else {
            AnalyticsTracker.trackWalletRechargeRazorpayPaymentFailed(amount.toDouble(), action, reason ?: "")
        }
    }

    /**
     * Success and failure tracking fire only in food-at-work mode. They pass whatever provider,
     * transaction and order ids the repository holds, with an empty string for null.
     */
    private fun trackFoodAtWorkSuccess() {
        if (isFoodAtWork) {
            AnalyticsTracker.trackWalletRechargeApiCallSuccess(amount.toDouble(), repository.providerId ?: "", repository.transactionId ?: "", repository.orderRef ?: "")
        }
    }

    private fun trackFailure(error: String?) {
        if (isFoodAtWork) {
            AnalyticsTracker.trackWalletRechargeApiCallFailed(amount.toDouble(), repository.providerId ?: "", repository.transactionId ?: "", repository.orderRef ?: "", error ?: "")
        }
    }

    /**
     * Shows the stored balance first, then starts the wallet fetch. walletObserver is registered
     * after the fetch starts but still gets the list, because LiveData hands its latest value to a
     * newly active observer.
     */
    init {
        balanceText.value = userPreferences.e2zBalance.toString()
        repository.fetchWallet()
        repository.rechargeLiveData.observeForever(this)
        paymentObserver = Observer {
            when (it?.status) {
                null -> {}
                Resource.Status.LOADING -> showProgress()
                Resource.Status.SUCCESS -> {
                    // Credentials are emitted only when both the redirect URL and the response URL
                    // are non-empty.
                    if (!TextUtils.isEmpty(it.data?.data?.redirectUrl) && !TextUtils.isEmpty(it.data?.data?.responseUrl)) {
                        sodexoCredentials.value = Pair(it.data?.data?.redirectUrl ?: "", it.data?.data?.responseUrl ?: "")
                    }
                    showContent()
                }
                Resource.Status.ERROR -> {
                    errorMessage.value = it.message
                    showContent()
                }
            }
        }
        repository.paymentLiveData.observeForever(paymentObserver)
        // Each wallet tagged sodexo that has an amount overwrites the stored balance and
        // balanceText, so if the list holds several, the last one wins.
        walletObserver = Observer {
            it?.data?.forEach { wallet ->
                if (wallet.attributes?.wallet == "sodexo") {
                    wallet.attributes?.amount?.let { walletAmount ->
                        userPreferences.e2zBalance = walletAmount.toFloat()
                        balanceText.value = walletAmount.toString()
                    }
                }
            }
        }
        repository.walletLiveData.observeForever(walletObserver)
        // Add starts disabled until amountWatcher sees a positive amount. initAmount then sets
        // amountText, which reaches amount only through the watcher.
        addEnabled.value = false
        initAmount()
    }

    /**
     * walletName is used only outside food-at-work mode.
     */
    val title = if (isFoodAtWork) {
        ResourceHelper.getString(R.string.food_at_work_credit)
    } else {
        ResourceHelper.getStringFormatted(R.string.payment_wallet_recharge, walletName)
    }

    val minAmountText = if (isFoodAtWork) {
        ResourceHelper.getString(R.string.add_money_to_credit)
    } else {
        ResourceHelper.getStringFormatted(R.string.payment_min_recharge_amount, ResourceHelper.getStringFormatted(R.string.rupee_placeholder, minRechargeAmount))
    }

    val buttonText = ResourceHelper.getString(if (isFoodAtWork) R.string.add_money_online else R.string.payment_proceed_to_pay_wallet)
    val inputLength = if (isFoodAtWork) 2 else 23
    fun onResume() {

    }

    /**
     * In food-at-work mode, emits the amount with no minimum check. Otherwise the amount must
     * reach the minimum truncated to a whole number, or 0 when the minimum is null, so with a
     * minimum of 99.5 an amount of 99 passes. Passing clears minAmountError; failing sets it and
     * sends no request.
     */
    fun submitRecharge() {
        if (isFoodAtWork) {

            AnalyticsTracker.trackWalletRechargeInitiated(amount.toDouble(), sourcePage)

        rechargeAmount.value = amount.toDouble()

        } else {
            if (amount >= (minRechargeAmount?.toLong()?:0L)) {
                repository.payWithProvider(paymentProviderId ?: "", amount.toDouble())
                minAmountError.value = null
            } else {
                minAmountError.value = ResourceHelper.getStringFormatted(R.string.payment_min_recharge_amount, ResourceHelper.getStringFormatted(R.string.rupee_placeholder, minRechargeAmount))
            }
        }
    }

    val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Empty or non-numeric text, or a value outside the Long range, sets amount to 0. Add is
        // enabled only for a positive value, so "-5" disables it.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            amount = try {
                s?.toString()?.toLong() ?: 0L
            } catch (e: Exception) {
                0L
            }
            addEnabled.value = amount > 0
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Reads the last loaded wallet list and emits nothing when no list has arrived yet or the list
     * has no sodexo wallet.
     */
    fun loadSodexoCard() {
        val id = repository.getSodexoId()
        if (!TextUtils.isEmpty(id)) {
            transactionsEvent.value = id
        }

    }

    /**
     * Passes its arguments on in order: isCredit becomes isFoodAtWork, paymentProviderName becomes
     * walletName, amount becomes minRechargeAmount and deeplinkSource becomes sourcePage. The cast
     * to T is unchecked, so asking for another class fails only where the result is used.
     */
    class Factory constructor(
        private val preferencesManager: UserPreferences,
        private val repository: WalletRepository,
        private val isCredit: Boolean,
        private val paymentProviderId: String?,
        private val paymentProviderName: String?,
        private val amount: Double?,
        private val deeplinkSource: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = E2ZWalletViewModel(preferencesManager, repository, isCredit, paymentProviderId, paymentProviderName, amount, deeplinkSource) as T
    }

}
