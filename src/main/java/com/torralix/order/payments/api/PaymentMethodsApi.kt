package com.torralix.order.payments.api

import com.torralix.order.payments.models.PaymentMethodsResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Every filter defaults to null, so a bare call with only a callback is valid.
 */
interface PaymentMethodsApi {
    /** The same fetch as getAllPaymentMethods, the values in its order. */
    fun fetchPaymentMethods(type: String?, payload: String?, location: String?, callback: ResourceCallback<in PaymentMethodsResponse>) =
        getAllPaymentMethods(type, payload, location, callback)

    fun getAllPaymentMethods(type: String? = null, payload: String? = null, location: String? = null, callback: ResourceCallback<in PaymentMethodsResponse>)

    /** The methods of this type offered at this place to this device, whose fingerprint (under either name) goes as the payload. */
    fun fetchPaymentMethods(type: String? = null, simplFingerprint: String? = null, locationName: String? = null,
                            fingerprint: String? = simplFingerprint, callback: ResourceCallback<in PaymentMethodsResponse>) =
        getAllPaymentMethods(type, fingerprint, locationName, callback)
}
