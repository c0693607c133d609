package com.torralix.order.payments.api

import com.torralix.order.payments.models.PaymentMethodsResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Every filter defaults to null, so a bare call with only a callback is valid.
 */
interface PaymentMethodsApi {
    fun getAllPaymentMethods(type: String? = null, payload: String? = null, location: String? = null, callback: ResourceCallback<in PaymentMethodsResponse>)

    /** The methods offered to this device, the fingerprint sent as the payload. */
    fun fetchPaymentMethods(fingerprint: String?, callback: ResourceCallback<in PaymentMethodsResponse>) =
        getAllPaymentMethods(payload = fingerprint, callback = callback)
}
