/*
 * Holds the state and events of the wallet-linking screen. It observes the repository's
 * otpLiveData from init until onCleared removes the observer, and maps each Resource to the
 * overlay state: progress while loading, content after success or error. Success posts (walletId,
 * txnid, mobileNumber) on walletResult, and span clicks become supportEvent or messages.
 * buildLinkMap and linkVisibility come from the optional link section.
 */
package com.torralix.order.payments.linking

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.payments.linking.api.models.LinkWalletResponse
import com.torralix.order.payments.models.PaymentLinkSection
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class LinkWalletViewModel(
        val mobileNumber: String,
        walletName: String,
        private val repository: LinkWalletViewModel2,
        private val paymentLinks: PaymentLinkSection?
) : NitroOverlayLiveDataViewModel(), Observer<Resource<LinkWalletResponse>>, NitroTextView.SpanClickListener {

    val title = ResourceHelper.getStringFormatted(R.string.link_wallet_title, walletName)
    val supportEvent = SingleLiveEvent<Void?>()
    val errorMessage = SingleLiveEvent<String>()
    val messages = SingleLiveEvent<String>()

    val walletResult = SingleLiveEvent<Triple<String, String, String>?>() // triple of wallet id with otp reference and mobile number
    val linkText = paymentLinks?.text

    /**
     * GONE when the link section is absent or its text is null or empty; recomputed on each read.
     */
    val linkVisibility: Int
        get() = if (TextUtils.isEmpty(paymentLinks?.text)) {
            View.GONE
        } else {
            View.VISIBLE
        }

    init {
        // observeForever is not tied to a lifecycle, so the removal in onCleared is what releases
        // this view model from the repository.
        repository.otpLiveData.observeForever(this)
    }

    override fun onChanged(t: Resource<LinkWalletResponse>?) {
        handleWalletResource(t as Resource<LinkWalletResponse>?)
    }

    /**
     * The result comes back through otpLiveData into onChanged, not from this call.
     */
    fun retry() {
        repository.requestOtp()
    }

    fun supportPageParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["support page"] = "support page"
        return params
    }

    /**
     * Maps each link's text to its url, with null parts becoming "". Duplicate texts keep the last
     * url, so links ("Terms","a") then ("Terms","b") give {"Terms":"b"}.
     */
    fun buildLinkMap(): HashMap<String, String> {
        val linkMap = HashMap<String, String>()

        paymentLinks?.linkSettings?.let {
            it.forEach { link ->
                val linkText = link.linkText ?: ""
                val linkUrl = link.linkUrl ?: ""
                linkMap[linkText] = linkUrl
            }
        }

        return linkMap
    }

    /**
     * Only the exact "support page" key from supportPageParams fires supportEvent; any other
     * non-empty span is posted to messages, which the fragment opens in a web view.
     */
    override fun onSpanClick(span: String?) {
        if (span == "support page") {
            supportEvent.call()

        } else if (!TextUtils.isEmpty(span)) {
            messages.value = span
        }
    }

    fun handleWalletResource(resource: Resource<LinkWalletResponse>?) {
        // A null resource has a null status and falls to the empty else branch.
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                // A missing txnid is sent as "", so the OTP screen still opens.
                walletResult.value = Triple(repository.walletId, resource?.data?.data?.txnid ?: "", mobileNumber)
                showContent()
            }

            Resource.Status.LOADING -> {
                showProgress()
            }

            Resource.Status.ERROR -> {
                errorMessage.value = ResourceHelper.getString(R.string.something_went_wrong_generic)
                showContent()
            }

            else -> {}
        }
    }

    class LinkWalletViewModelFactory(
            private val mobileNumber: String,
            private val walletName: String,
            private val repository: LinkWalletViewModel2,
            private val paymentLinks: PaymentLinkSection?
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked; every request yields a LinkWalletViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LinkWalletViewModel(mobileNumber, walletName, repository, paymentLinks) as T
        }
    }

    override fun onCleared() {
        repository.otpLiveData.removeObserver(this)
        super.onCleared()
    }
}
