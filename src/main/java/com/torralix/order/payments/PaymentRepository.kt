/*
 * Holds the payment-method list for the payments screen in one LiveData that both load paths
 * overwrite. Each load first resets paymentsResult to a success without data. It then calls the
 * payment API and replaces that value with the categories, or with an error when the call fails or
 * returns no categories. The normal load may first generate a device fingerprint from the SDK and
 * sends it along with the saved location name; the recharge load sends only a recharge flag.
 */
package com.torralix.order.payments

import android.arch.lifecycle.MutableLiveData
import com.lansaro.android.fingerprint.SimplFingerprint
import com.lansaro.android.fingerprint.SimplFingerprintListener
import com.torralix.order.application.FWApp
import com.torralix.order.baseclasses.initFingerprint
import com.torralix.order.location.model.LocationStore
import com.torralix.order.payments.api.PaymentMethodsApi
import com.torralix.order.payments.models.PaymentCategory
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class PaymentRepository constructor(
    val walletBalance: Double? = 0.0,
    private val paymentApi: PaymentMethodsApi? = null
) {
    /**
     * ChoosePaymentViewModel.paymentItems observes this value; the callbacks below assign value,
     * which LiveData allows only on the main thread.
     */
    val paymentsResult: MutableLiveData<Resource<List<PaymentCategory>>>

    init {
        paymentsResult = MutableLiveData()
    }

    fun loadPayments() {
        paymentsResult.value = Resource.success()
        // Users not yet approved need a fingerprint, so the request waits until
        // generateFingerprint delivers it.
        if (!UserPreferencesManager().isSimplApproved) {
            initFingerprint(FWApp.appContext)
            val simplFingerprint: SimplFingerprint = SimplFingerprint.getInstance()
            simplFingerprint.generateFingerprint(object : SimplFingerprintListener {
                override fun fingerprintData(data: String) {
                    fetchPayments(data)
                }
            })
        } else {
            fetchPayments()
        }
    }

    /**
     * With no paymentApi nothing is sent, and paymentsResult keeps the reset value.
     */
    private fun fetchPayments(simplFingerPrint: String? = null) {
        paymentApi?.fetchPaymentMethods(
            simplFingerprint = simplFingerPrint,
            locationName = LocationStore().loadFwLocation().location?.name,
            callback = object : ResourceCallback<PaymentMethodsResponse> {
                override fun onSuccess(data: PaymentMethodsResponse) {
                    if (ListUtils.isNullOrEmpty(data.categories)) {
                        paymentsResult.value = Resource.error()
                    } else {
                        paymentsResult.value = Resource.success(data.categories!!)
                    }
                }

                // A null throwable gives an error without a message.
                override fun onError(error: Throwable?) {
                    paymentsResult.value = Resource.error(error?.message)
                }
            })
    }

    fun loadRechargePayments() {
        paymentsResult.value = Resource.success()
        paymentApi?.fetchPaymentMethods("recharge",
            callback = object : ResourceCallback<PaymentMethodsResponse> {
                override fun onSuccess(data: PaymentMethodsResponse) {
                    if (ListUtils.isNullOrEmpty(data.categories)) {
                        // Empty categories reuse onError with null, which produces an error
                        // without a message.
                        onError(null)
                    } else {
                        paymentsResult.value = Resource.success(data.categories!!)
                    }
                }

                override fun onError(error: Throwable?) {
                    paymentsResult.value = Resource.error(error?.message)
                }
            })
    }

}
