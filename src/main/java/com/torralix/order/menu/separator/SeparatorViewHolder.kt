/*
 * Builds separator rows: the factory inflates the separator layout, gives it a new StyleViewModel
 * and passes the binding and that same view model to the binding view holder.
 */
package com.torralix.order.menu.separator

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.RvSeparatorItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.StyleViewModel

class SeparatorViewHolder(
    binding: RvSeparatorItemBinding,
    viewModel: StyleViewModel
) : BindingViewHolder<SeparatorItem, StyleViewModel>(binding, viewModel) {

    companion object SeparatorViewHolderFactory {
        fun create(parent: ViewGroup): SeparatorViewHolder {
            // The layout is not attached to the parent here, so the list can attach the row
            // itself.
            val binding = RvSeparatorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = StyleViewModel()
            // The layout and the holder both use this one view model instance.
            binding.setSeparatorItem(viewModel)
            return SeparatorViewHolder(binding, viewModel)
        }
    }
}
