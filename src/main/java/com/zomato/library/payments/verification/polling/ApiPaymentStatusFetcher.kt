/*
 * Fetches status over the network: each call builds a PaymentsService from ServiceFactory and
 * enqueues verifyPayment(trackId, attempt), so the callback fires asynchronously.
 */
package com.zomato.library.payments.verification.polling

import com.zomato.commons.api.ApiCallback
import com.zomato.commons.api.ServiceFactory
import com.zomato.library.payments.paymentmethods.repository.PaymentsService
import com.zomato.library.payments.polling.PollStatus

class ApiPaymentStatusFetcher : PaymentStatusFetcher {

    override fun fetchStatus(trackId: String, attempt: Int, callback: ApiCallback<PollStatus.PollStatusEnvelope>) {
        val paymentsService = ServiceFactory.createService(PaymentsService::class.java)
        paymentsService.verifyPayment(trackId, attempt).enqueue(callback)
    }
}
