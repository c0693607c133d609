/*
 * Builds a plain text row: the factory inflates the layout, creates a fresh SimpleTextViewModel,
 * attaches a click interaction if one is given, and binds the model before wrapping binding and
 * model in the holder.
 */
package com.torralix.order.location.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SimpleTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SimpleTextViewHolder(binding: SimpleTextBinding, viewModel: SimpleTextViewModel)
    : BindingViewHolder<SimpleTextItem, SimpleTextViewModel>(binding, viewModel) {

    companion object SimpleTextViewHolderFactory {

        fun create(parent: ViewGroup, interaction: SimpleTextViewModel.SimpleTextInteraction? = null) : SimpleTextViewHolder {
            val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vm = SimpleTextViewModel()
            // With no interaction, a click on the row does nothing, because onClick finds it null.
            interaction?.let { vm.setInteraction(interaction) }
            // The layout reads the model's properties, so the model is bound before the holder is
            // returned.
            binding.setViewModel(vm)
            return SimpleTextViewHolder(binding, vm)
        }

    }

}
