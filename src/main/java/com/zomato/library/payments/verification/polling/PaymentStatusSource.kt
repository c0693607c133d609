package com.zomato.library.payments.verification.polling

import android.arch.lifecycle.LiveData

/**
 * The result source for a payment or bank verification
 */
interface PaymentStatusSource {

    /**
     * PaymentStatusPoller emits 0 for success, 1 for failure and 2 for pending.
     */
    val status: LiveData<Int>

    fun getResult(): VerificationResult?

    fun refresh()
}
