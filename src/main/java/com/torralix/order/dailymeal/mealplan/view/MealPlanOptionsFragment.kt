/*
 * Bottom sheet that inflates the meal plan options layout and gives it a MealPlanViewModel. The
 * view model reports choices through a wrapping MealPlanSlotListener, which forwards onPlanChanged
 * or onPlanReset to the caller's listener and then dismisses the sheet.
 */
package com.torralix.order.dailymeal.mealplan.view

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torralix.order.common.BaseBottomSheetProviderFragment
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanViewModel
import com.torralix.order.databinding.MealPlanOptionsBinding

class MealPlanOptionsFragment : BaseBottomSheetProviderFragment() {

    /**
     * Set only by show and not kept in the arguments. After the system recreates the fragment it
     * is null, so callbacks are dropped while the sheet still dismisses.
     */
    private var listener: MealPlanSlotListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onClickedListener = object : MealPlanSlotListener {
            override fun onPlanChanged() {
                listener?.onPlanChanged()
                // Dismissing with state loss allowed avoids an IllegalStateException if the choice
                // arrives after the host has saved its state.
                dismissAllowingStateLoss()
            }

            override fun onPlanReset() {
                listener?.onPlanReset()
                dismissAllowingStateLoss()
            }
        }

        val binding = MealPlanOptionsBinding.inflate(LayoutInflater.from(context), container, true)
        binding.setViewModel(MealPlanViewModel(onClickedListener))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(manager: FragmentManager, listener: MealPlanSlotListener?): MealPlanOptionsFragment {
            val bundle = Bundle()
            val fragment = MealPlanOptionsFragment()
            fragment.listener = listener
            fragment.arguments = bundle
            fragment.show(manager, null)
            return fragment
        }
    }
}
