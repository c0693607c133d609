/*
 * Runs the bank transfer verification screen: a details fragment and an instruction web page, both
 * driven by a view model that is fed by a payment status poller. onCreate order matters, because
 * initViewModel assigns repository and verificationViewModel before showFragments reads the
 * subtitle from that view model. Two LiveData streams drive the screen: status 0 or 1 finishes
 * with a result, and the loading state shows or hides the instruction container. The details
 * fragment calls back through ActivityCommunicator, and onInstructionRequested turns loading on,
 * which shows the instructions. A back press turns loading off before it can leave.
 */
package com.zomato.library.payments.verification.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.polling.ApiPaymentStatusFetcher
import com.zomato.library.payments.verification.polling.BankVerificationIM
import com.zomato.library.payments.verification.polling.PaymentStatusPoller
import com.zomato.library.payments.verification.polling.PaymentStatusSource
import com.zomato.library.payments.verification.polling.VerificationDetails
import com.zomato.library.payments.verification.polling.VerificationDisplay
import com.zomato.library.payments.verification.viewmodel.PaymentVerificationViewModel
import com.zomato.ui.android.styling.FragmentUtils
import java.io.Serializable

class BankTransferVerificationActivity : PaymentVerificationActivity(),
    BankTransferVerificationFrag.ActivityCommunicator {

    /**
     * Only true shows the instruction container; false and null both set it to GONE, and run is
     * skipped when the container is missing.
     */
    private val visibilityObserver = object : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            handleVisibility(value)
        }

        private fun handleVisibility(visible: Boolean?) {
            val container = findViewById<FrameLayout>(R.id.transfer_instruction_fragment_container)
            container?.run { visibility = if (visible == true) View.VISIBLE else View.GONE }
        }
    }

    /**
     * Any other status, including null, leaves the screen open.
     */
    private val statusObserver = object : Observer<Int?> {

        override fun onChanged(status: Int?) {
            handleStatus(status)
        }

        private fun handleStatus(status: Int?) {
            // Statuses 0 and 1 end the verification and hand the result back
            when (status) {
                0, 1 -> returnResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_transfer_verification)
        setupViews()
        initViewModel()
        showFragments()
    }

    /**
     * The screen's own views are the toolbar, shown without a title; the fragments fill the rest.
     */
    private fun setupViews() {
        showEmptyTitle()
    }

    private fun initViewModel() {
        // Needs extras holding a BankVerificationIM under "init_model"; missing extras fail at !!
        // and a wrong type fails at the cast.
        val bankVerificationIM = intent.extras!!["init_model"] as BankVerificationIM
        val verificationDetails = bankVerificationIM as VerificationDetails
        // This one poller object is passed to the view model as its PaymentStatusSource and
        // returned to the fragment by getVerificationDisplay.
        repository = PaymentStatusPoller(ApiPaymentStatusFetcher(), verificationDetails)
        // ViewModelProviders returns the stored instance when one exists, so the factory arguments
        // only take effect the first time.
        verificationViewModel = ViewModelProviders.of(
            this,
            PaymentVerificationViewModel.Factory(repository as PaymentStatusSource, verificationDetails)
        ).get(PaymentVerificationViewModel::class.java)
        verificationViewModel.getPaymentStatus().observe(this, statusObserver)
        (verificationViewModel as PaymentVerificationViewModel)
            .getLoadingState()
            .observe(this, visibilityObserver)
    }

    private fun showFragments() {
        FragmentUtils.addFragment(
            BankTransferVerificationFrag.newInstance(),
            R.id.transfer_details_fragment_container,
            supportFragmentManager,
            "BankTransferVerificationFrag"
        )

        // The subtitle becomes the URL the instruction fragment loads.
        val subtitle: String = (verificationViewModel as PaymentVerificationViewModel).getSubtitle()
        val instructionInitModel = BankTransferInstructionFragment.InstructionModel(subtitle)
        FragmentUtils.addFragment(
            BankTransferInstructionFragment.newInstance(instructionInitModel),
            R.id.transfer_instruction_fragment_container,
            supportFragmentManager,
            "BankTransferInstructionFragment"
        )
    }

    /**
     * Returns the same object built in initViewModel, cast to VerificationDisplay.
     */
    override fun getVerificationDisplay() = repository as VerificationDisplay

    override fun onInstructionRequested() {
        (verificationViewModel as PaymentVerificationViewModel).showLoading()
    }

    /**
     * Reached from statusObserver for both status 0 and 1, so the caller always gets RESULT_OK and
     * tells the outcomes apart from the transaction details under "comm_model".
     */
    override fun returnResult() {
        val result = Intent()
        result.putExtra("comm_model", verificationViewModel.getTransactionDetails() as Serializable)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onBackPressed() {
        val isLoadingState = (verificationViewModel as PaymentVerificationViewModel).getLoadingState().value
        // While the instructions are shown, the first back press hides them and only a second one
        // leaves the screen.
        if (isLoadingState == true) {
            (verificationViewModel as PaymentVerificationViewModel).hideLoading()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * This cancels on every destroy except a configuration change, including after returnResult calls finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            (verificationViewModel as PaymentVerificationViewModel).cancelTransaction()
        }
    }

    companion object
}
