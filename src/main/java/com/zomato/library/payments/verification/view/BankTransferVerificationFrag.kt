/*
 * Shows the account details for a bank transfer, with a copy button, a countdown bar, and a button
 * that asks the host to show instructions. The lifecycle callbacks set up state in a fixed order.
 * onAttach stores the host as ActivityCommunicator, onCreateView inflates fragmentView,
 * onViewCreated finds expiryTV, and onActivityCreated builds the view model from the host's
 * VerificationDisplay and then binds the views. The countdown observer is only subscribed in
 * bindViews, so expiryTV, fragmentView and viewModel are all set before its first update. Copying
 * puts the raw account number on the clipboard, and instruction clicks go back to the host.
 */
package com.zomato.library.payments.verification.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.polling.VerificationDisplay
import com.zomato.library.payments.verification.viewmodel.BankTransferVerificationViewModel
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.mvvm.c.ImageAdapters
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class BankTransferVerificationFrag : Fragment() {

    /**
     * Set in onActivityCreated; anything that reads it earlier throws.
     */
    private lateinit var viewModel: BankTransferVerificationViewModel
    private lateinit var listener: ActivityCommunicator

    private lateinit var fragmentView: View
    private lateinit var expiryTV: NitroTextView

    /**
     * Each update rewrites both the text and the bar; for example, with a 600 second timeout and
     * 150 seconds left, the bar shows 150 of 600, a quarter full.
     */
    private val countdownObserver = object : Observer<SpannableString?> {
        override fun onChanged(countdown: SpannableString?) {
            updateCountdown(countdown)
        }

        private fun updateCountdown(countdown: SpannableString?) {
            // A null countdown becomes empty text, and SPANNABLE keeps any styling spans on the
            // string.
            expiryTV.setText(countdown ?: "", TextView.BufferType.SPANNABLE)
            val progressBar =
                fragmentView.findViewById<ProgressBar>(R.id.verification_count_down_progress)!!
            progressBar.max = viewModel.getTimeoutSeconds()
            progressBar.progress = viewModel.getRemainingSeconds()
        }
    }

    /**
     * Implemented by the hosting activity; it supplies the data source for the view model and
     * receives instruction requests.
     */
    interface ActivityCommunicator {
        fun getVerificationDisplay(): VerificationDisplay
        fun onInstructionRequested()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface fails here with a
        // RuntimeException.
        listener =
            context as? ActivityCommunicator ?: throw RuntimeException("Context must be ActivityCommunicator")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_bank_transfer_verification, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expiryTV = fragmentView.findViewById(R.id.acc_expiry)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; the factory, and so the host's display, is only used when no
        // view model is stored yet.
        viewModel = ViewModelProviders.of(
            this,
            BankTransferVerificationViewModel.Factory(listener.getVerificationDisplay())
        ).get(BankTransferVerificationViewModel::class.java)
        bindViews()
    }

    private fun bindViews() {
        ImageAdapters.loadImageOrHide(fragmentView.findViewById<ImageView>(R.id.bank_image), viewModel.getBankLogoUrl())
        fragmentView.findViewById<NitroTextView>(R.id.transfer_title)!!.text = viewModel.getTransferLabel()
        fragmentView.findViewById<NitroTextView>(R.id.transfer_amount)!!.text = viewModel.getBankTitle()
        fragmentView.findViewById<NitroTextView>(R.id.acc_name_title)!!.text = getString(R.string.payments_account_name)
        fragmentView.findViewById<NitroTextView>(R.id.acc_name)!!.text = viewModel.getAccountHolderName()
        fragmentView.findViewById<NitroTextView>(R.id.acc_number_title)!!.text = viewModel.getAccountNumberDisplay()
        fragmentView.findViewById<NitroTextView>(R.id.acc_number)!!.text = viewModel.getBranchCode()

        val copyButton = fragmentView.findViewById<ZTextButton>(R.id.copy_button)!!
        copyButton.setButtonText(viewModel.getTapToCopyLabel())
        // The listener goes on the same copy_button view looked up again by id.
        fragmentView.findViewById<ZTextButton>(R.id.copy_button)!!.setOnClickListener {
            copyAccountNumber()
        }

        // Observed with this fragment as lifecycle owner, so countdown updates only arrive while
        // it is started.
        viewModel.instructions.observe(this, countdownObserver)

        val instructionButton = fragmentView.findViewById<ZTextButton>(R.id.instruction_button)!!
        instructionButton.setButtonText(viewModel.getTransferInstructions())
        fragmentView.findViewById<ZTextButton>(R.id.instruction_button)!!.setOnClickListener {
            // In the host activity this turns the loading state on, which makes the instruction
            // container visible.
            listener.onInstructionRequested()
        }
    }

    /**
     * Copies the raw account number and uses it as both the clip label
     * and the clip text.
     */
    private fun copyAccountNumber() {
        val accountNumber = viewModel.getAccountNumberRaw()
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText(accountNumber, accountNumber)
        clipboard.setPrimaryClip(data)
        Toast.makeText(context, viewModel.getCopiedMessage(), Toast.LENGTH_SHORT).show()
    }

    companion object Factory {

        /**
         * Takes no arguments, because everything it shows comes from the host through
         * ActivityCommunicator.
         */
        fun newInstance(): BankTransferVerificationFrag {
            return BankTransferVerificationFrag()
        }
    }
}
