/*
 * Builds the holder for an action row: create inflates the layout, makes a view model holding the
 * optional listener, and sets that view model on the binding before wrapping both in the holder.
 */
package com.torralix.order.orderstatus.rv.items.action

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderActionItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ActionItemHolder(binding: OrderActionItemBinding, viewModel: ActionItemViewModel) :
        BindingViewHolder<ActionItem, ActionItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: ActionItemViewModel.ActionItemListener?): ActionItemHolder {
            // The view is not attached here because the list adds the row itself.
            val binding = OrderActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ActionItemViewModel(listener)
            binding.setItem(viewModel)
            return ActionItemHolder(binding, viewModel)
        }
    }
}
