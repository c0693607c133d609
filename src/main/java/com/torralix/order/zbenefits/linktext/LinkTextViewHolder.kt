/*
 * Builds a link-text row holder. It inflates the layout without attaching it to the parent,
 * creates a LinkTextViewModel around the given listener, and sets that model on the layout before
 * wrapping the binding and model together.
 */
package com.torralix.order.zbenefits.linktext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.LinkTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class LinkTextViewHolder(binding: LinkTextBinding, viewModel: LinkTextViewModel) :
    BindingViewHolder<LinkTextItem, LinkTextViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: LinkTextViewModel.LinkClickListener?): LinkTextViewHolder {
            val binding = LinkTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = LinkTextViewModel(listener)
            binding.setModel(viewModel)
            return LinkTextViewHolder(binding, viewModel)
        }
    }
}
