/*
 * Prepares bank-transfer verification text for a view from a VerificationDisplay. The instructions
 * LiveData runs again on each elapsed-seconds update: it formats the seconds, puts them in place
 * of the placeholder in the hint, and bolds every run of digits. The bank detail getters either
 * pass repo values through or fall back to string resources when the trimmed value is blank.
 */
package com.zomato.library.payments.verification.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.polling.VerificationDisplay

class BankTransferVerificationViewModel(private val repo: VerificationDisplay) : ViewModel() {

    // INSTRUCTIONS
    val instructions: LiveData<SpannableString> = Transformations.map(repo.elapsedLiveData) {
        // Reads the current elapsed value from the repo rather than the mapped argument, which is
        // the same value when the update is dispatched.
        val formattedDuration = formatDuration(repo.elapsedLiveData.value)
        val template = repo.getHint()

        // Every occurrence of the placeholder is replaced, with case-sensitive matching.
        val formattedText = template.trim().replace(repo.getPlaceholder(), formattedDuration, false)

        val boldRanges = findDigitRanges(formattedText)
        val spannable = SpannableString(formattedText)
        for ((start, end) in boldRanges) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable
    }

    /**
     * Returns half-open start-to-end index pairs for each maximal digit run. For "Wait 2 minutes
     * 5" it gives (5,6) and (15,16).
     */
    private fun findDigitRanges(text: String): List<Pair<Int, Int>> {
        val ranges = mutableListOf<Pair<Int, Int>>()
        var i = 0
        while (i < text.length) {
            if (text[i].isDigit()) {
                val start = i
                while (i < text.length && text[i].isDigit()) {
                    i++
                }
                // Here i is already one past the last digit, which matches the exclusive end that
                // setSpan expects.
                ranges.add(start to i)
            } else {
                i++
            }
        }
        return ranges
    }

    // BANK DETAILS -> Either of these would have a default value, so that the view won't handle empty states
    fun getBankLogoUrl(): String = repo.getBankLogoUrl()

    fun getTransferLabel(): String = ResourceHelper.getString(R.string.payments_transfer)

    fun getBankTitle(): String = repo.getBankCode()

    fun getAccountHolderName(): String = if (repo.getAccountName().trim().isNotEmpty()) {
        repo.getAccountName().trim()
    } else {
        ResourceHelper.getString(R.string.payments_account_name)
    }

    /**
     * Returned untrimmed and with no fallback, unlike getAccountNumberDisplay.
     */
    fun getAccountNumberRaw(): String = repo.getAccountNumber()

    fun getAccountNumberDisplay(): String = if (repo.getAccountNumber().trim().isNotEmpty()) {
        repo.getAccountNumber().trim()
    } else {
        ResourceHelper.getString(R.string.payments_account_number)
    }

    fun getBranchCode(): String = repo.getIfscCode()

    fun getTapToCopyLabel(): String = ResourceHelper.getString(R.string.order_tap_to_copy)

    fun getCopiedMessage(): String = ResourceHelper.getString(R.string.payments_copied_account_number)

    fun getTransferInstructions(): String = if (repo.getFooterText().trim().isNotEmpty()) {
        repo.getFooterText().trim()
    } else {
        ResourceHelper.getString(R.string.payments_bank_transfer_instruction)
    }

    // UTILS
    private fun formatDuration(seconds: Int?): String {
        // A null value gives an empty string, so the placeholder is simply removed.
        val s = seconds ?: return ""
        val m = s / 60
        val sec = s % 60
        return buildString {
            // Minutes appear only from 60 seconds up, and seconds are not zero-padded. For
            // example, 125 gives "2 minutes 5" and 45 gives "45".
            if (m > 0) append("$m minutes ")
            append(sec)
        }
    }

    fun getTimeoutSeconds() = repo.getTimeoutSeconds()

    fun getRemainingSeconds() = repo.getRemainingSeconds()

    /**
     * Builds this view model for any requested class, using an unchecked cast.
     */
    class Factory(private val repo: VerificationDisplay) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BankTransferVerificationViewModel(repo) as T
        }
    }
}
