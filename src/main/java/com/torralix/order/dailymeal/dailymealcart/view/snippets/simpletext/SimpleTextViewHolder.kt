/*
 * Builds the row holder for the text-with-icon snippet: create inflates the layout, makes a new
 * SimpleTextViewModel, and binds it to the layout before wrapping both in BindingViewHolder.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SimpleTextWithIconBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SimpleTextViewHolder(binding: SimpleTextWithIconBinding, viewModel: SimpleTextViewModel) : BindingViewHolder<SimpleTextViewModel.Companion.TextItem, SimpleTextViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, listener: SimpleTextViewModel.CartListener?): SimpleTextViewHolder {
            val itemBinding = SimpleTextWithIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = SimpleTextViewModel()
            // The listener may be null. It is set before binding, so taps on rows built with the
            // same listener reach one callback.
            viewModel.setListener(listener)
            itemBinding.setViewModel(viewModel)

            return SimpleTextViewHolder(itemBinding, viewModel)
        }
    }
}
