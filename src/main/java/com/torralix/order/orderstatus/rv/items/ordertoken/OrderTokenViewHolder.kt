/*
 * Builds order-token row holders; the factory inflates the binding unattached, hands the optional
 * callback to a new OrderTokenViewModel, binds that model and wraps binding and model together.
 */
package com.torralix.order.orderstatus.rv.items.ordertoken

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.databinding.OrderTokenItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderTokenViewHolder(binding: OrderTokenItemBinding, viewModel: OrderTokenViewModel) : BindingViewHolder<OrderTokenItem, OrderTokenViewModel>(binding, viewModel) {

    companion object Factory {
        /**
         * tokenListener may be omitted; the row still renders, but taps then reach no one.
         */
        fun create(parent: ViewGroup, tokenListener: ActionCallback? = null): OrderTokenViewHolder {
            val binding = OrderTokenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val viewModel = OrderTokenViewModel(tokenListener)

            binding.setItem(viewModel)

            return OrderTokenViewHolder(
                binding,
                viewModel
            )
        }
    }
}
