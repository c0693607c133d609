/*
 * Base screen for payment verification, where the back button opens a cancel confirmation dialog
 * instead of leaving. Choosing the positive button hands control to the subclass's returnResult.
 * Subclasses must assign repository and verificationViewModel before back is pressed or the screen
 * is destroyed, because the dialog reads its labels from the view model and onDestroy stops the
 * poller.
 */
package com.zomato.library.payments.verification.view

import com.zomato.library.payments.verification.polling.PaymentStatusPoller
import com.zomato.library.payments.verification.viewmodel.VerificationViewModel
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.CustomDialog
import java.lang.ref.WeakReference

abstract class PaymentVerificationActivity : ZToolBarActivity() {
	protected lateinit var repository: PaymentStatusPoller

	protected lateinit var verificationViewModel: VerificationViewModel

	/**
	 * Back never finishes the screen directly; the screen only closes if the dialog's positive
	 * button leads to returnResult.
	 */
	override fun onBackPressed() {
		showCancelDialog()
	}

	private fun showCancelDialog() {
		val completeVerificationCallback = WeakReference(object : CustomDialog.ButtonCallback {
			override fun onPositive(zCustomDialog: CustomDialog) {
				zCustomDialog.dismiss()
				onInstructionRequested()
			}

			override fun onNegative(zCustomDialog: CustomDialog) {
				zCustomDialog.dismiss()
			}
		})

		// The callback is read back from the weak reference at once; if it has already been
		// cleared, no dialog is built.
		completeVerificationCallback.get()?.run {
			CustomDialog.Builder(this@PaymentVerificationActivity)
					.setContent(verificationViewModel.getCancelLabel())
					.setPositiveText(verificationViewModel.getYesLabel())
					.setNegativeText(verificationViewModel.getNoLabel())
					.setCallback(completeVerificationCallback.get())
					.build().setCancelable(false)
		}
	}

	private fun onInstructionRequested() = returnResult()

	abstract fun returnResult()

	override fun onDestroy() {
		super.onDestroy()
		// Polling stops with the activity so status checks do not outlive the screen. It keeps
		// running across a configuration change, since the retained view model still uses it.
		if (!isChangingConfigurations) {
			repository.stopPolling()
		}
	}
}
