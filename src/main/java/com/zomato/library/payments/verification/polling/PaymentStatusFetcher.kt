package com.zomato.library.payments.verification.polling

import com.zomato.commons.api.ApiCallback
import com.zomato.library.payments.polling.PollStatus

/**
 * Handle to get the status of a payment transaction or bank verification
 */
interface PaymentStatusFetcher {
    /**
     * Get the status of a transaction by a track ID
     *
     * @param callback ApiCallback that returns the [PollStatus] data  from the API response
     */
    fun fetchStatus(trackId: String, attempt: Int, callback: ApiCallback<PollStatus.PollStatusEnvelope>)
}
