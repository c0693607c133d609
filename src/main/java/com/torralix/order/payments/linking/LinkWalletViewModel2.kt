/*
 * Requests a payment OTP for one wallet and publishes the request's progress as observable state.
 * requestOtp first sets a loading resource and then passes walletId to LinkWalletApi. The callback
 * then replaces that value with a success or error resource, so observers see loading and then one
 * outcome.
 */
package com.torralix.order.payments.linking

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.payments.linking.api.LinkWalletApi
import com.torralix.order.payments.linking.api.models.LinkWalletResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class LinkWalletViewModel2(val walletId: String,
                           private val linkWalletApi: LinkWalletApi) {

    val otpLiveData = MutableLiveData<Resource<LinkWalletResponse>>()

    fun requestOtp() {
        otpLiveData.value = Resource.loading()
        linkWalletApi.requestPaymentOtp(walletId, object : ResourceCallback<LinkWalletResponse> {
            override fun onSuccess(response: LinkWalletResponse) {
                otpLiveData.value = Resource.success(response)
            }

            override fun onError(throwable: Throwable?) {
                // A null throwable produces an error resource with a null message.
                otpLiveData.value = Resource.error(throwable?.message)
            }
        })
    }

}
