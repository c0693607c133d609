package com.zomato.library.payments.verification.polling

import android.arch.lifecycle.LiveData

/**
 * What the bank transfer screen shows while a transfer is awaited: the account to pay into, the
 * instructions and the countdown until the wait times out.
 */
interface VerificationDisplay {

    fun getAccountNumber(): String

    fun getAccountName(): String

    fun getBankCode(): String

    /** The instruction text; it holds [getPlaceholder] where the time left goes. */
    fun getHint(): String

    fun getIfscCode(): String

    fun getBankLogoUrl(): String

    fun getAccountType(): String

    fun getFooterText(): String

    /** Seconds left on the countdown, emitted once a second. */
    val elapsedLiveData: LiveData<Int>

    fun getTimeoutSeconds(): Int

    /** Seconds left on the countdown. */
    fun getRemainingSeconds(): Int

    fun getPlaceholder(): String
}
