/*
 * Builds switch rows. create inflates the switch layout without attaching it to the parent. It
 * pairs the binding with a fresh ToggleItemViewModel that carries the given listener and wraps
 * both in the holder.
 */
package com.torralix.order.menu.toggle

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ZSwitchItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ToggleItemViewHolder(binding: ZSwitchItemBinding, viewModel: ToggleItemViewModel) : BindingViewHolder<ToggleItemModel, ToggleItemViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: ToggleItemViewModel.Listener?): ToggleItemViewHolder {
            val binding = ZSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ToggleItemViewModel(listener)
            binding.setViewModel(viewModel)

            return ToggleItemViewHolder(binding, viewModel)
        }
    }
}
