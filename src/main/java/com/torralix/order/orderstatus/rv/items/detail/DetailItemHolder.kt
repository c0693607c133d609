/*
 * Builds the holder for an ordered-item row. create inflates the layout without attaching it to
 * the parent, makes a new view model for each holder and sets it on the binding, so each row reads
 * its values from its own view model.
 */
package com.torralix.order.orderstatus.rv.items.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderItemDetailBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class DetailItemHolder(binding: OrderItemDetailBinding, viewModel: DetailItemViewModel) : BindingViewHolder<DetailItem, DetailItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup) : DetailItemHolder {

            val binding = OrderItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = DetailItemViewModel()
            binding.setViewModel(viewModel)
            return DetailItemHolder(binding, viewModel)
        }
    }
}
