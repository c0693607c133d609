/*
 * Builds a title-and-arrow row: the factory inflates the layout, makes a new
 * TextWithArrowViewModel, attaches the required interaction and binds the model, then wraps
 * binding and model in the holder.
 */
package com.torralix.order.location.items.textwitharrow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TextWithArrowBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TextWithArrowViewHolder(binding: TextWithArrowBinding, viewModel: TextWithArrowViewModel)
    : BindingViewHolder<TextWithArrowItem, TextWithArrowViewModel>(binding, viewModel) {

    companion object TextWithArrowViewHolderFactory {

        fun create(parent: ViewGroup, interaction: TextWithArrowViewModel.TextWithArrowInteraction) : TextWithArrowViewHolder {
            val binding = TextWithArrowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = TextWithArrowViewModel()
            viewModel.setInteraction(interaction)
            // The layout's variable is named item, but it holds the view model, not a
            // TextWithArrowItem.
            binding.setItem(viewModel)
            return TextWithArrowViewHolder(binding, viewModel)
        }
    }
}
