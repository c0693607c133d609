/*
 * Shows a UPI payment waiting screen that watches an integer payment status and hands the final
 * result back to the caller. onCreate builds a PaymentStatusPoller from the launch extra, gets a
 * PaymentVerificationViewModel through its Factory and observes its status. The description text
 * is set only after setupViewModel, because it reads the view model.
 */
package com.zomato.library.payments.verification.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.polling.ApiPaymentStatusFetcher
import com.zomato.library.payments.verification.polling.VerificationDetails
import com.zomato.library.payments.verification.polling.PaymentStatusPoller
import com.zomato.library.payments.verification.viewmodel.PaymentVerificationViewModel
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView
import java.io.Serializable

class UPIVerificationActivity : PaymentVerificationActivity() {

    companion object

    /**
     * Kept as a field so one observer instance is used; it is tied to this activity's lifecycle in
     * setupViewModel.
     */
    private val stateObserver = Observer<Int> { t -> handleState(t) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_payment)
        setupViewModel()

        val verificationLoadingMsg = findViewById<NitroTextView>(R.id.verification_loading_msg)
        verificationLoadingMsg.text = verificationViewModel.getPaymentDescription()
    }

    private fun setupViewModel() {
        // Requires a VerificationDetails extra under "init_model". A missing or null extra throws here.
        val initModel = intent.extras.get("init_model") as VerificationDetails
        repository = PaymentStatusPoller(ApiPaymentStatusFetcher(), initModel)
        // On a configuration change, ViewModelProviders returns the retained view model without
        // calling the factory, so that view model keeps the poller made when the screen was first
        // created.
        verificationViewModel = ViewModelProviders.of(this, PaymentVerificationViewModel.Factory(repository, initModel))
                .get(PaymentVerificationViewModel::class.java)
        verificationViewModel.getPaymentStatus().observe(this, stateObserver)
    }

    // 0 and 1 finish the verification, 2 shows the progress view
    private fun handleState(valueState: Int?) {
        when (valueState) {

            0, 1 -> returnResult()

            2 -> {
                val paymentView = findViewById<View>(R.id.progress_view)
                paymentView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns RESULT_OK for both finishing states, 0 and 1. getTransactionDetails uses !!, so this
     * throws if the source has no result yet.
     */
    override fun returnResult() {
        val intent = Intent()
        intent.putExtra("comm_model", verificationViewModel.getTransactionDetails() as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
