/*
 * Creates list row holders for order-status items: the factory inflates the row binding
 * unattached, binds a fresh OrderStatusViewModel2 to it, and returns a holder owning both.
 */
package com.torralix.order.orderstatus.rv.items.orderstatus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderStatusItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderStatusViewHolder(binding: OrderStatusItemBinding, viewModel: OrderStatusViewModel2) : BindingViewHolder<OrderStatusItem, OrderStatusViewModel2>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup): OrderStatusViewHolder {
            val binding = OrderStatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val viewModel = OrderStatusViewModel2()

            // Each create call makes its own model, so no two holders share one.
            binding.setItem(viewModel)

            return OrderStatusViewHolder(
                binding,
                viewModel
            )
        }
    }

}
