/*
 * Creates holders for the meal status card: each inflates the layout unattached, makes a new
 * StatusCardViewModel and sets it on the binding, with no listener wired in.
 */
package com.torralix.order.dailymeal.mealstatus.view.status

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealOrderStatusBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class StatusCardHolder(binding: MealOrderStatusBinding, viewModel: StatusCardViewModel) : BindingViewHolder<StatusCardViewModel.Companion.StatusCardItem, StatusCardViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup): StatusCardHolder {
            val binding: MealOrderStatusBinding = MealOrderStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = StatusCardViewModel()
            binding.setViewModel(viewModel)
            return StatusCardHolder(binding, viewModel)
        }
    }
}
