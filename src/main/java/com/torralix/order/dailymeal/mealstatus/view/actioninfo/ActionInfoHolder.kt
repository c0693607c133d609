/*
 * Creates holders for the action-info row: each gets its own ActionInfoViewModel, which receives
 * the listener and is set on the newly inflated binding before the holder wraps both.
 */
package com.torralix.order.dailymeal.mealstatus.view.actioninfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealOrderActionBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ActionInfoHolder(binding: MealOrderActionBinding, viewModel: ActionInfoViewModel) : BindingViewHolder<ActionInfoViewModel.Companion.ActionInfoItem, ActionInfoViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: ActionInfoViewModel.ActionInfoListener?): ActionInfoHolder {
            val binding = MealOrderActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ActionInfoViewModel()
            // Info and close taps reach only this listener, and they are dropped while it is null.
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return ActionInfoHolder(binding, viewModel)
        }
    }
}
