/*
 * Builds the holder for one toggle tag row by inflating its data-binding layout and pairing it
 * with a fresh view model that carries the listener.
 */
package com.torralix.order.orderrating.ui.toggletag

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ToggleTagItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

internal class ToggleTagViewHolder(binding: ToggleTagItemBinding, viewModel: ToggleTagViewModel)
    : BindingViewHolder<ToggleTagItem, ToggleTagViewModel>(binding, viewModel) {

    companion object Factory {

        fun create(parent: ViewGroup, listener: ToggleTagViewModel.ToggleListener?): ToggleTagViewHolder {
            // attachToParent is false because the RecyclerView adds the row view itself.
            val binding = ToggleTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ToggleTagViewModel(listener)
            // The layout's item variable is bound to the view model, not to a ToggleTagItem, so
            // the layout reads the view model's getters.
            binding.setItem(viewModel)
            return ToggleTagViewHolder(binding, viewModel)
        }
    }
}
