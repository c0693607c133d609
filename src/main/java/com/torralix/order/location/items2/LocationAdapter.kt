/*
 * Adapter for the location list: it holds RVViewType rows, creates a holder for each view type,
 * and gives one Interaction to both arrow rows and plain text rows, so a single listener gets
 * their clicks. updateItems replaces the rows through the base adapter's setItems.
 */
package com.torralix.order.location.items2

import android.view.ViewGroup
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.location.items.SimpleTextViewModel
import com.torralix.order.location.items.textwitharrow.TextWithArrowViewHolder
import com.torralix.order.location.items.textwitharrow.TextWithArrowViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderBindingViewHolder

class LocationAdapter(private val interaction: Interaction) : BindingItemAdapter<RVViewType>() {

    // View types are the values returned by the items' getHolder()
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        // 43691 and 43692 are the values TextWithArrowItem and SimpleTextItem return from
        // getViewType; any view type not listed here gets null instead of a holder.
        return when(viewType) {
            43693 -> PageHeaderViewHolder.create(parent, 0)
            43694 -> HeaderBindingViewHolder.create(parent, false, null)
            43691 -> TextWithArrowViewHolder.create(parent, interaction)
            43692 -> SimpleTextViewHolder.create(parent, interaction)
            else -> null
        }
    }


    /**
     * Shows these rows in place of the current ones; a null list leaves them as they are.
     */
    fun updateItems(items: List<RVViewType>?) {
        items?.let { setItems(it) }
    }

    /**
     * Extending both row interactions lets one object receive onItemClicked(id) from arrow rows
     * and onItemClicked(id, data) from text rows.
     */
    interface Interaction: TextWithArrowViewModel.TextWithArrowInteraction, SimpleTextViewModel.SimpleTextInteraction
}
