/*
 * Builds a row holder for the order summary snippet: create inflates the binding without attaching
 * it to parent, creates a separate OrderSummaryViewModel for each holder, passes it the click
 * listener and binds it before both are wrapped in the holder.
 */
package com.torralix.order.dailymeal.mealhome.view.ordersummary

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderSummaryBinding
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewModel.OrderSummaryItemHolder.OrderSummaryItem
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderSummaryViewHolder(binding: OrderSummaryBinding, viewModel: OrderSummaryViewModel)
    : BindingViewHolder<OrderSummaryItem, OrderSummaryViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(viewModelListener: StringCallback?, parent: ViewGroup): OrderSummaryViewHolder {
            val binding = OrderSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = OrderSummaryViewModel()
            // The listener is the only way clicks leave the row; when it is null, order clicks are
            // ignored.
            viewModel.setListener(viewModelListener)
            binding.setViewModel(viewModel)
            return OrderSummaryViewHolder(binding, viewModel)
        }
    }
}
