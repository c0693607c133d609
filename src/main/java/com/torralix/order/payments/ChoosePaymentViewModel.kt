/*
 * Turns the repository's payment categories into recycler rows and sends a chosen payment provider
 * to the screen through one of four single-shot events. paymentItems maps each change of the
 * repository's shared paymentsResult and switches the overlay between progress, error, empty and
 * content. Clicks and id-based selections look the provider up in that same current result.
 * selectPayment then picks the event: unlinked providers go to external linking, recharge flows
 * may stop with an insufficient-balance event, and linked providers with a redirect URL go to
 * account linking. Reloads use the recharge or the normal load, depending on isRecharge.
 */
package com.torralix.order.payments

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.TextUtils
import com.lansaro.android.zeroClickSdk.SimplPaymentDueListener
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.payments.models.PaymentLinkSection
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.payments.rv.PaymentsRecyclerAdapter
import com.torralix.order.payments.rv.items.payments.PaymentItem
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import kotlin.math.ceil

class ChoosePaymentViewModel(
    private val repository: PaymentRepository,
    private val isRecharge: Boolean
) : NitroOverlayLiveDataViewModel(), SimplPaymentDueListener,
    PaymentsRecyclerAdapter.PaymentsInteraction {
    /**
     * Id waiting to be selected once the next successful load contains it; selectPaymentById sets
     * it, and the mapper clears it as soon as it emits the match.
     */
    private var selectedPaymentId: String? = null
    val paymentSelected: SingleLiveEvent<PaymentProvider> =
        SingleLiveEvent()

    /**
     * Carries the provider id, the display name and the shortfall rounded up, as computed in
     * selectPayment.
     */
    val insufficientBalanceEvents: SingleLiveEvent<Triple<String?, String?, Double?>> =
        SingleLiveEvent()

    /**
     * Carries the display name, the provider id and the provider's link section for providers that
     * are not yet linked.
     */
    val externalPaymentEvents = SingleLiveEvent<Triple<String, String, PaymentLinkSection?>>()

    /**
     * Carries the redirect URL, the user's email and the user's phone number for linked providers
     * that need a redirect.
     */
    val linkedAccountEvents = SingleLiveEvent<Triple<String?, String?, String?>>()

    /**
     * The mapper returns null for loading, error and empty results, so observers must handle a
     * null list; only a non-empty success builds rows.
     */
    val paymentItems: LiveData<List<RVViewType>> =
        Transformations.map(repository.paymentsResult) { resource ->
            var list: ArrayList<RVViewType>? = null
            when (resource.status) {
                Resource.Status.ERROR -> showError()
                Resource.Status.SUCCESS -> {
                    if (ListUtils.isNullOrEmpty(resource.data)) {
                        showEmptyOverlay()
                    } else {
                        // The pending id is applied before the rows are built, so a provider
                        // chosen by id is emitted as soon as refreshed data arrives; clearing the
                        // id keeps it from firing again on later emissions.
                        if (!TextUtils.isEmpty(selectedPaymentId)) {
                            resource.data?.forEach { category ->
                                category.providers?.forEach { provider ->
                                    if (provider.paymentProviderId == selectedPaymentId) {
                                        paymentSelected.value = provider
                                        selectedPaymentId = null
                                    }
                                }
                            }
                        }
                        // Rows are built in a fixed order: the wallet balance text, the
                        // choose-payment heading, then for each category its name (when not empty)
                        // followed by its providers.
                        list = arrayListOf()
                        val walletString = ResourceHelper.getStringFormatted(
                                R.string.pay_rupee,
                                repository.walletBalance ?: 0f
                        )
                        list?.add(SimpleTextItem(walletString, null, null, false, 0))
                        list?.add(
                            SimpleTextItem(
                                ResourceHelper.getString(R.string.choose_payment_mode),
                                null, null, false, 23, 12
                            )
                        )
                        resource.data?.forEach { category ->
                            if (!TextUtils.isEmpty(category.categoryName)) {
                                list?.add(
                                    SimpleTextItem(
                                        category.categoryName,
                                        null, null, true, 2
                                    )
                                )
                            }
                            // Bottom text takes the first non-empty value of notice, offer and
                            // error; with notice empty, offer "10% off" and error "down", the
                            // offer is shown and the view type is 3.
                            category.providers?.forEach { provider ->
                                val extraBottomText =
                                    when {
                                        !TextUtils.isEmpty(provider.notice) -> provider.notice
                                        !TextUtils.isEmpty(provider.offer) -> provider.offer
                                        !TextUtils.isEmpty(provider.error) -> provider.error
                                        else -> null
                                    }
                                // View type 4 is used only when the error text is the only one shown
                                val viewType =
                                    if (!TextUtils.isEmpty(provider.notice)
                                        || !TextUtils.isEmpty(provider.offer)
                                        || TextUtils.isEmpty(provider.error)
                                    ) {
                                        3
                                    } else {
                                        4
                                    }
                                // A provider with no enabled flag is shown as enabled.
                                list?.add(
                                    PaymentItem(
                                        provider.paymentProviderId,
                                        provider.displayName,
                                        provider.image,
                                        provider.balance,
                                        extraBottomText,
                                        provider.isDefault,
                                        viewType,
                                        provider.enabled ?: true
                                    )
                                )
                            }
                        }
                        showContent()
                    }
                }
                Resource.Status.LOADING -> showProgress()
            }
            list
        }

    /**
     * Scans every category of the current result, so a provider id present in several categories
     * calls selectPayment once per match; nothing happens before any result is loaded.
     */
    override fun onPaymentItemClicked(id: String) {
        repository.paymentsResult.value?.let { paymentsList ->
            paymentsList.data?.forEach { category ->
                category.providers?.forEach { provider ->
                    if (provider.paymentProviderId == id) {
                        selectPayment(provider)
                    }
                }
            }
        }
    }

    private fun selectPayment(provider: PaymentProvider) {
        // Only an explicit false counts as unlinked; a null linked flag takes the linked path.
        if (provider.linked == false) {
            postExternalPayment(provider)
        } else {
            if (isRecharge) {
                // The balance check applies only to the two providers matched by display name; all
                // other providers go straight to selection.
                if (provider.displayName == ("Paytm") || provider.displayName == ("JioMoney")) {
                    // Shortfall example: walletBalance 250.0 and provider balance 100.4 give
                    // 149.6, which ceil sends as 150.0; null balances count as zero.
                    if ((provider.balance ?: 0.0) < (repository.walletBalance ?: 0.0)) {
                        insufficientBalanceEvents.value = Triple(
                            provider.paymentProviderId ?: "", provider.displayName,
                            ceil(
                                    (repository.walletBalance
                                            ?: 0.0) - (provider.balance ?: 0.0)
                            )
                        )
                        return
                    }
                }
                AnalyticsTracker.trackWalletRechargePaymentMethodSelected(
                    provider.paymentProviderId ?: "",
                    provider.name ?: ""
                )
                paymentSelected.value = provider
            } else {
                // Without a redirect URL the provider is selected directly; otherwise the screen
                // gets what it needs to open the redirect, and the non-null assertion below relies
                // on this emptiness check.
                if (TextUtils.isEmpty(provider.redirectUrl)) {
                    paymentSelected.value = provider
                } else {
                    val userPreferences: UserPreferences = UserPreferencesManager()
                    linkedAccountEvents.value = Triple(
                        provider.redirectUrl!!, userPreferences.email,
                        userPreferences.phoneNumber
                    )
                }
            }
        }
    }

    /**
     * Callback from the payment-due listener: a success refetches the method list, while an error
     * leaves the current list unchanged.
     */
    override fun onSuccess(data: String) {
        reloadPayments()
    }

    override fun onError(t: Throwable) {}

    private fun postExternalPayment(provider: PaymentProvider) {
        externalPaymentEvents.value = Triple(
            provider.displayName ?: "",
            provider.paymentProviderId
                ?: "", provider.links
        )
    }

    /**
     * Both loads write to the same paymentsResult, so paymentItems redraws from whichever request
     * answers.
     */
    fun reloadPayments() {
        if (isRecharge) {
            repository.loadRechargePayments()
        } else {
            repository.loadPayments()
        }
    }

    override fun onOverlayButtonClick() {
        reloadPayments()
    }

    /**
     * The id must already exist in the loaded result; a match only records it and reloads, and the
     * actual selection happens in the paymentItems mapper when fresh data arrives.
     */
    fun selectPaymentById(id: String?) {
        repository.paymentsResult.value?.let { paymentsList ->
            paymentsList.data?.forEach { category ->
                category.providers?.forEach { provider ->
                    if (provider.paymentProviderId == id) {
                        selectedPaymentId = provider.paymentProviderId
                        reloadPayments()
                    }
                }
            }
        }
    }

    /**
     * The returned Intent is not read; any payment result simply refreshes the list.
     */
    fun onPaymentResult(data: Intent?) {
        reloadPayments()
    }

    /**
     * Only records a recharge-cancelled analytics event with the current wallet balance, and only
     * in recharge mode.
     */
    fun updateWalletBalance() {
        if (isRecharge) {
            AnalyticsTracker
                .trackWalletRechargeCancelled(repository.walletBalance ?: 0.0)
        }
    }

    class ChoosePaymentViewModelFactory constructor(
        private val repository: PaymentRepository,
        private val isRecharge: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a ChoosePaymentViewModel, so this factory must only
         * be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChoosePaymentViewModel(repository, isRecharge) as T
        }
    }
}
