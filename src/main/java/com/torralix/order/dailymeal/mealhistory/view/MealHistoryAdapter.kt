/*
 * Builds the row holders for the meal history list by mapping each view-type number to a holder
 * factory, and returns null for unknown types. Only order-history rows receive the optional host.
 */
package com.torralix.order.dailymeal.mealhistory.view

import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewModel
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemHolder
import com.torralix.order.dailymeal.mealhistory.view.items.title.TitleViewHolder
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.overlay.NitroOverlayViewHolder

class MealHistoryAdapter(private val host: Host? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * Host groups three callback interfaces into one type, but this adapter passes it on only as
     * an ActionCallback.
     */
    interface Host : ActionCallback, StringCallback, SimpleTextViewModel.CartListener

    /**
     * Each case must equal some item's getViewType. For example, 43964 is OrderHistoryItem and
     * 43965 is TitleItem.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? =
        when (viewType) {

            43964 -> OrderHistoryItemHolder.create(parent, host)

            43965 -> TitleViewHolder.create(parent)

            43755 -> NitroOverlayViewHolder(parent.context, 4)

            43707 -> SeparatorViewHolder.create(parent)

            else -> null
        }
}
