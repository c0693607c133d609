/*
 * Builds the tile for one order summary. create inflates the tile layout without attaching it and
 * makes a new OrderSummaryViewModel. It gives that model the callback the adapter passed down,
 * then binds the model to the layout before wrapping both in the holder.
 */
package com.torralix.order.dailymeal.mealhome.view.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewModel
import com.torralix.order.databinding.OrderSummaryTileBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderSummaryViewHolder(binding: OrderSummaryTileBinding,  viewModel: OrderSummaryViewModel) : BindingViewHolder<OrderSummaryViewModel.OrderSummaryItemHolder.OrderSummaryItem, OrderSummaryViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(callback: StringCallback?, parent: ViewGroup): OrderSummaryViewHolder {
            val binding = OrderSummaryTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = OrderSummaryViewModel()
            // The callback may be null when the list was built without one.
            viewModel.setListener(callback)
            binding.setViewModel(viewModel)
            return OrderSummaryViewHolder(binding, viewModel)
        }
    }
}
