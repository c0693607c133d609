/*
 * Builds the text-with-image list row: create inflates the layout without attaching it to parent,
 * binds a new TextWithImageViewModel to it, and returns a holder that wraps both.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.textwithimage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TextWithImageBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TextWithImageViewHolder(binding: TextWithImageBinding,
                              viewModel: TextWithImageViewModel):
        BindingViewHolder<TextWithImageViewModel.Items.Item, TextWithImageViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup): TextWithImageViewHolder {
            val binding = TextWithImageBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
            // Each holder gets its own view model, so rows never share item state.
            val viewModel = TextWithImageViewModel()
            binding.setViewModel(viewModel)
            return TextWithImageViewHolder(binding, viewModel)
        }
    }
}
