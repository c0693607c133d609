/*
 * Creates text-with-image row holders: inflate the binding without attaching it, bind a new
 * TextWithImageViewModel, and wrap binding and model together in the holder.
 */
package com.torralix.order.orderstatus.rv.items.textwithimage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TextWithImageItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TextWithImageViewHolder(binding: TextWithImageItemBinding, viewModel: TextWithImageViewModel) :
    BindingViewHolder<TextWithImageItem, TextWithImageViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup): TextWithImageViewHolder {
            // attachToRoot false leaves adding the row to the list, which attaches holders itself.
            val binding = TextWithImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val viewModel = TextWithImageViewModel()

            binding.setItem(viewModel)

            return TextWithImageViewHolder(binding, viewModel)
        }
    }
}
