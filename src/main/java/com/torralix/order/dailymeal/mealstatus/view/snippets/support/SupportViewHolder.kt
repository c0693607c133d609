/*
 * Builds the support list row: create inflates the layout, makes a fresh SupportViewModel2, gives
 * it the listener before binding it to the layout, then wraps binding and view model in a
 * BindingViewHolder.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.support

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SupportBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SupportViewHolder(binding: SupportBinding, viewModel: SupportViewModel2)
    : BindingViewHolder<SupportViewModel2.Items.Item, SupportViewModel2>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup,
                   listener: SupportViewModel2.Listener?): SupportViewHolder {
            val binding = SupportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = SupportViewModel2()
            // A null listener is accepted, and notifyListener then reaches no one.
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return SupportViewHolder(binding, viewModel)
        }
    }
}
