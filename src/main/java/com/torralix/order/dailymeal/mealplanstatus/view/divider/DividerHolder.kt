/*
 * Builds a divider row holder for a recycler list: it inflates the divider layout without
 * attaching it to the parent, creates a fresh DividerViewModel and sets it on the binding before
 * wrapping both in the holder.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.divider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetDividerBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class DividerHolder(binding: SnippetDividerBinding, viewModel: DividerViewModel) : BindingViewHolder<DividerItem, DividerViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup): DividerHolder {

            val binding: SnippetDividerBinding = SnippetDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = DividerViewModel()
            binding.setViewModel(viewModel)
            return DividerHolder(binding, viewModel)
        }
    }
}
