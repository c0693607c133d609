/*
 * Creates action-card row holders, each with its own new view model that carries the click
 * listener and is set on the inflated binding.
 */
package com.torralix.order.dailymeal.mealstatus.view.action

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderActionBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ActionCardHolder(binding: OrderActionBinding, viewModel: ActionCardViewModel) : BindingViewHolder<ActionCardViewModel.Companion.ActionCardItem, ActionCardViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: ActionCardViewModel.ActionCardListener?): ActionCardHolder {
            // Passing false leaves the row unattached, because the RecyclerView adds it to the
            // parent itself.
            val binding = OrderActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ActionCardViewModel()
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return ActionCardHolder(binding, viewModel)
        }
    }
}
