/*
 * Serves the nested horizontal strip, where view type 43983 builds a date slot holder that
 * receives the listener handed down from HorizontalListViewModel; any other type yields null.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist

import android.view.ViewGroup
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class HorizontalListAdapter(
        private val factory: MealDateSlotViewModel.DateSlotListener?
) : BindingItemAdapter<RVViewType>() {

    override fun newHolder(
            parent: ViewGroup, viewType: Int
    ): BindingViewHolder<*, out ItemReceiver<*>>? = when (viewType) {
        43983 -> MealDateSlotViewHolder.create(parent, factory)
        else -> null
    }


}
