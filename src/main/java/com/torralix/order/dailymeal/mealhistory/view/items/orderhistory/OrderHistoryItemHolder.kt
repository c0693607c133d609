/*
 * Creates order-history row holders. It inflates the row layout, builds a view model that carries
 * the click host, and sets that view model on the binding before wrapping both in a holder.
 */
package com.torralix.order.dailymeal.mealhistory.view.items.orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemViewModel.Companion.OrderHistoryItem
import com.torralix.order.databinding.OrderHistoryItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderHistoryItemHolder(binding: OrderHistoryItemBinding, viewModel: OrderHistoryItemViewModel)
    : BindingViewHolder<OrderHistoryItem, OrderHistoryItemViewModel>(binding, viewModel) {

    companion object {
        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches rows
         * itself.
         */
        fun create(parent: ViewGroup, host: ActionCallback? = null): OrderHistoryItemHolder =
                OrderHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { binding ->
                            val viewModel = OrderHistoryItemViewModel().also { it.setHost(host) }
                            binding.setViewModel(viewModel)
                            OrderHistoryItemHolder(binding, viewModel)
                        }
    }
}
