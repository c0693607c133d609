package com.torralix.order.payments.api

import com.torralix.order.payments.models.PaymentMethodsResponse
import e.b.f
import e.b.k
import e.b.t

/**
 * The path and the Accept header are fixed here. Callers only vary type, payload and location, and
 * any of them may be null.
 */
interface PaymentService {
    @f(a = "payments/providers.json")
    @k(a = ["Accept: application/vnd.employee.foodapp.example; version=2"])
    fun getAllPaymentMethods(
            @t(a = "type") type: String?,
            @t(a = "payload") payload: String?,
            @t(a = "location") location: String?
    ): e.b_2<PaymentMethodsResponse>
}
