/*
 * Backs the payment verification screen with a PaymentStatusSource. Creating the view model calls
 * repo.refresh once, and the status LiveData and final result come straight from the source.
 * Labels come from string resources and the description from the launch details. A separate
 * loading flag starts false and is changed only by showLoading and hideLoading.
 */
package com.zomato.library.payments.verification.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.polling.BankVerificationIM
import com.zomato.library.payments.verification.polling.VerificationDetails
import com.zomato.library.payments.verification.polling.PaymentStatusPoller
import com.zomato.library.payments.verification.polling.PaymentStatusSource
import com.zomato.library.payments.verification.polling.VerificationResult

class PaymentVerificationViewModel(private val repo: PaymentStatusSource, private val initModel: VerificationDetails) : ViewModel(), VerificationViewModel {

	private val loadingState = MutableLiveData<Boolean>()

	/**
	 * Runs once per view model instance. Because the instance is retained across configuration
	 * changes, rotation does not trigger another refresh.
	 */
	init {
		loadingState.value = false
		repo.refresh()
	}

	override fun getPaymentStatus(): LiveData<Int> = repo.status

	/**
	 * Throws NullPointerException if the source has no result yet.
	 */
	override fun getTransactionDetails(): VerificationResult = repo.getResult()!!

	override fun getCancelLabel(): String = ResourceHelper.getString(R.string.payment_cancel_transaction)

	override fun getYesLabel(): String = ResourceHelper.getString(R.string.yes)

	override fun getNoLabel(): String = ResourceHelper.getString(R.string.no)

	override fun getPaymentDescription(): String = initModel.message

	class Factory(private val repo: PaymentStatusSource,
	              private val initModel: VerificationDetails) : ViewModelProvider.Factory {

		/**
		 * Ignores modelClass and always builds this type, relying on an unchecked cast.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return PaymentVerificationViewModel(repo, initModel) as T
		}
	}

	fun getLoadingState(): LiveData<Boolean> = loadingState

	fun showLoading() {
		loadingState.value = true
	}

	fun hideLoading() {
		loadingState.value = false
	}

	/**
	 * Empty when the details are not a BankVerificationIM or the subtitle is null.
	 */
	fun getSubtitle(): String = (initModel as? BankVerificationIM)?.subtitle.orEmpty()

	/**
	 * Stops polling only when the source is a PaymentStatusPoller; for any other source this does
	 * nothing.
	 */
	fun cancelTransaction() {
		(repo as? PaymentStatusPoller)?.stop()
	}
}
