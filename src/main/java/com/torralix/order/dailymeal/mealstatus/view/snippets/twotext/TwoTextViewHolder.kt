/*
 * Builds the two-text list row: create inflates the layout without attaching it to parent, binds a
 * new TwoTextViewModel through the layout's item variable, and wraps binding and view model in a
 * BindingViewHolder.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.twotext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TwoTextSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TwoTextViewHolder(binding: TwoTextSnippetBinding,
                        viewModel: TwoTextViewModel)
    :BindingViewHolder<TwoTextViewModel.Items.Item, TwoTextViewModel>(binding, viewModel){

    companion object Factory {
        fun create(parent: ViewGroup): TwoTextViewHolder {
            val binding = TwoTextSnippetBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
            val viewModel = TwoTextViewModel()
            binding.setItem(viewModel)
            return TwoTextViewHolder(binding, viewModel)
        }
    }
}
