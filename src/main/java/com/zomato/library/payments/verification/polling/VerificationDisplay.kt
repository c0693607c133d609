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

    // The bank transfer screen reads the same details under its own names: the bank's logo as its
    // name's image, the bank code as its title, the IFSC code as the branch code, the footer as the
    // transfer instructions, and the wait's length and the time left for its progress bar.
    fun getInstructionsTemplate(): String = getHint()

    fun getPlaceholderIndex(): String = getPlaceholder()

    fun getBankName(): String = getBankLogoUrl()

    fun getBankTitle(): String = getBankCode()

    fun getAccountHolderName(): String = getAccountName()

    fun getAccountNumberRaw(): String = getAccountNumber()

    fun getBranchCode(): String = getIfscCode()

    fun getTransferInstructions(): String = getFooterText()

    fun getMaxLength(): Int = getTimeoutSeconds()

    fun getMinLength(): Int = getRemainingSeconds()
}
