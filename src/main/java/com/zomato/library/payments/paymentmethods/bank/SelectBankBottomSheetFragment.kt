/*
 * Shows a bottom sheet that lists the banks from a SelectBankInitModel held in its arguments, lets
 * the user pick one, reports the bank code to the host and then closes. newInstance stores the
 * model in the arguments, and onAttach requires the host context to implement Communicator.
 * onViewCreated sizes the sheet and fills the radio group from buildBankItems. A selection calls
 * Communicator.onBankSelected and then dismisses the sheet after a short delay.
 */
package com.zomato.library.payments.paymentmethods.bank

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.payments.R
import com.zomato.library.payments.paymentmethods.bank.data.SelectBankInitModel
import com.zomato.library.payments.paymentmethods.bank.viewmodel.BankCheckItem
import com.zomato.ui.android.ButtonSet.ItemSelectionListener
import com.zomato.ui.android.ButtonSet.ZRadioGroup
import com.zomato.ui.android.styling.ViewUtils

class SelectBankBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This is the share of screen height the sheet may take; on a 2000 px screen the cap is 1400
     * px.
     */
    private val heightRatio = 0.7f

    companion object {
        /**
         * Create the fragment through this factory so that buildBankItems finds the model under
         * "init_model"; otherwise the arguments read back null and the cast in buildBankItems
         * fails.
         */
        fun newInstance(selectBankInitModel: SelectBankInitModel): SelectBankBottomSheetFragment {
            val fragment = SelectBankBottomSheetFragment()
            val bundle = Bundle().apply {
                putSerializable("init_model", selectBankInitModel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var fragmentView: View
    private lateinit var communicator: Communicator

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement Communicator or attaching throws, so every later selection has a
        // receiver.
        if (context is Communicator) {
            communicator = context
        } else {
            throw RuntimeException("Context must be SelectBankBottomSheetFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(
            R.layout.fragment_select_bank_bottom_sheet,
            container,
            false
        )

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustPeekHeight()

        val bankRG =
            fragmentView.findViewById<ZRadioGroup<BankCheckItem>>(R.id.select_bank_options)!!

        bankRG.setItemSelectionListener(object : ItemSelectionListener<BankCheckItem> {
            override fun onItemSelected(item: BankCheckItem?) {
                // The code is reported first, then the sheet waits 200 ms before dismissing so the
                // checked state stays visible for a moment.
                communicator.onBankSelected(item?.bankCode!!)
                Handler(Looper.getMainLooper()).postDelayed(
                    { dismiss() },
                    200
                )
            }

            override fun onItemDeselected(item: BankCheckItem?) {
                // no-op
            }
        })

        bankRG.setValuesWithCustomSidePadding(
            buildBankItems(),
            ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)
        )
    }

    private fun buildBankItems(): ArrayList<BankCheckItem> {
        val itemsList = ArrayList<BankCheckItem>()

        val initModel = arguments?.getSerializable("init_model") as SelectBankInitModel

        val banks = initModel.bankList
        for (bankItem in banks) {
            itemsList.add(
                BankCheckItem(
                    bankItem.getName(),
                    bankItem.getCode(),
                    bankItem.getCode() == initModel.selectedBankCode
                )
            )
        }

        return itemsList
    }

    private fun adjustPeekHeight() {
        // Posting defers the work until after layout, when fragmentView.height holds the measured
        // height rather than 0.
        fragmentView.post {
            val viewHeight = fragmentView.height

            val maxPeekHeight = computeMaxPeekHeight()
            // With a 1400 px cap, a 1600 px view is cut to 1400 for both peek and height; a 900 px
            // view keeps 900 for both, so the whole sheet opens at once.
            if (viewHeight > maxPeekHeight) {
                // fix the peek height and height to the computed size
                setPeekHeight(maxPeekHeight)
                fragmentView.layoutParams.height = maxPeekHeight
            } else {
                // set the peek and view height as the view height
                fragmentView.layoutParams.height = viewHeight
                setPeekHeight(viewHeight)
            }
        }
    }

    private fun computeMaxPeekHeight(): Int {
        return (ViewUtils.getScreenHeight() * heightRatio).toInt()
    }

    private fun setPeekHeight(peekHeight: Int) {
        // The parent is the sheet container that carries the BottomSheetBehavior;
        // BottomSheetBehavior.from throws if that view's layout params hold no such behavior.
        val parent = fragmentView.parent as View
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour?.peekHeight = peekHeight
    }

    interface Communicator {
        fun onBankSelected(bankCode: String)
    }

}
