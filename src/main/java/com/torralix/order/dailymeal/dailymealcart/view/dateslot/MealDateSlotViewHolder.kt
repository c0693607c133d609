/*
 * Builds a date-slot row holder. It inflates MealDateSlotBinding, creates a new
 * MealDateSlotViewModel, gives it the caller's selection listener and sets it on the binding. The
 * listener is then reached through the view model's notifySelection.
 */
package com.torralix.order.dailymeal.dailymealcart.view.dateslot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealDateSlotBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealDateSlotViewHolder(
    binding: MealDateSlotBinding,
    viewModel: MealDateSlotViewModel
) : BindingViewHolder<MealDateSlotViewModel.Companion.DateSlotItem, MealDateSlotViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: MealDateSlotViewModel.DateSlotListener?) : MealDateSlotViewHolder {
            val inflator = LayoutInflater.from(parent.context)
            val binding : MealDateSlotBinding = MealDateSlotBinding.inflate(inflator, parent, false)
            val viewModel = MealDateSlotViewModel()
            // The listener may be null, in which case taps reach no one.
            viewModel.listener = listener
            binding.setViewModel(viewModel)
            return MealDateSlotViewHolder(binding, viewModel)
        }
    }

}
