/*
 * Contract the verification activity base relies on: an integer payment status stream, the final
 * result, cancel-dialog labels and a description text.
 */
package com.zomato.library.payments.verification.viewmodel

import android.arch.lifecycle.LiveData
import com.zomato.library.payments.verification.polling.VerificationResult

interface VerificationViewModel {
	fun getPaymentStatus(): LiveData<Int>

	fun getTransactionDetails(): VerificationResult

	fun getCancelLabel(): String

	fun getYesLabel(): String

	fun getNoLabel(): String

	fun getPaymentDescription(): String
}
