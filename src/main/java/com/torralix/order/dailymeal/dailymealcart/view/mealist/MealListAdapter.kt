/*
 * Supplies view holders for the horizontal meal strip inside a MealListViewHolder. It creates a
 * holder only for view type 43948, a MealTileViewHolder.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealist

import android.view.ViewGroup
import com.torralix.order.dailymeal.dailymealcart.view.snippets.tile.viewholder.MealTileViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class MealListAdapter(): BindingItemAdapter<RVViewType>() {
    override fun newHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*, out ItemReceiver<*>>? {
        return when(viewType) {
            // Every other view type returns null, so no holder is created for it.
            43948 -> MealTileViewHolder.create(parent)
            else -> null
        }
    }

}
