/*
 * Wraps the wallet API callbacks and publishes each result through its own MutableLiveData, which
 * the view model observes. recharge and payWithProvider first post a loading Resource, then
 * replace it with success or with an error carrying the throwable's message. fetchWallet posts
 * only a successful list. providerId, transactionId and orderRef are plain mutable fields shared
 * with the caller, which sets them before a recharge and reads them for tracking.
 */
package com.torralix.order.wallet

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.wallet.api.WalletCallbacks
import com.torralix.order.wallet.api.model.ExternalRechargeResponse
import com.torralix.order.wallet.api.model.RechargeRequestBody
import com.torralix.order.wallet.api.model.RechargeResponse
import com.torralix.order.wallet.api.model.WalletListResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class WalletRepository constructor(walletAPIManager: WalletCallbacks) {

    private val api: WalletCallbacks = walletAPIManager
    val walletLiveData = MutableLiveData<WalletListResponse>()
    val rechargeLiveData = MutableLiveData<Resource<RechargeResponse>>()
    val paymentLiveData = MutableLiveData<Resource<ExternalRechargeResponse>>()
    var providerId: String? = null
    var transactionId: String? = null
    var orderRef: String? = null


    /**
     * Returns the id of the last wallet tagged sodexo in the latest list, or null when no list has
     * loaded or none matches.
     */
    fun getSodexoId(): String? {
        var id: String? = null
        walletLiveData.value?.data?.forEach { wallet ->
            if (wallet.attributes?.wallet == "sodexo") {
                id = wallet.id
            }
        }
        return id
    }

    fun fetchWallet() {
        api.getAllWallets(object: ResourceCallback<WalletListResponse>{
            override fun onSuccess(data: WalletListResponse) {
                walletLiveData.value = data
            }
            // A failed fetch leaves walletLiveData unchanged, so observers keep the previous list
            // or none.
            override fun onError(throwable: Throwable?) {
                // do nothing
            }
        })
    }

    /**
     * Sends the stored providerId together with the orderRef argument, not the orderRef field, so
     * a call without that argument sends null.
     */
    fun recharge(amount: Double?, orderRef: String? = null) {
        rechargeLiveData.value = Resource.FACTORY.loading()
        api.createRecharge(RechargeRequestBody(amount, providerId, orderRef), object: ResourceCallback<RechargeResponse>{
            override fun onSuccess(data: RechargeResponse) {
                rechargeLiveData.value = Resource.FACTORY.success(data)
            }
            override fun onError(throwable: Throwable?) {
                rechargeLiveData.value = Resource.FACTORY.error(throwable?.message)
            }
        })
    }

    /**
     * Uses the given provider id rather than the providerId field and passes no order reference
     * argument.
     */
    fun payWithProvider(paymentProviderId: String, amount: Double) {
        paymentLiveData.value = Resource.FACTORY.loading()
        api.rechargeExternalWallet(RechargeRequestBody(amount, paymentProviderId), object: ResourceCallback<ExternalRechargeResponse> {
            override fun onSuccess(data: ExternalRechargeResponse) {
                paymentLiveData.value = Resource.FACTORY.success(data)
            }
            override fun onError(throwable: Throwable?) {
                paymentLiveData.value = Resource.FACTORY.error(throwable?.message)
            }
        })
    }
}
