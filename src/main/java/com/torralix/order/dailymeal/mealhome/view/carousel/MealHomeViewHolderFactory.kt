/*
 * Adapter for the inner horizontal list: it builds an order summary holder for one view type and
 * passes the shared callback to each one.
 */
package com.torralix.order.dailymeal.mealhome.view.carousel

import android.view.ViewGroup
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealHomeViewHolderFactory(
        private val repository: StringCallback? = null
) : BindingItemAdapter<RVViewType>() {

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        // Any view type other than the one below gives null, so only order summary tiles are built
        // here.
        return when (viewType) {
            // order summary tile
            43947 -> {
                val viewHolder: OrderSummaryViewHolder = OrderSummaryViewHolder.create(repository, parent)
                viewHolder
            }
            else -> null
        }
    }
}
