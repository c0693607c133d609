/*
 * RecyclerView adapter that builds a ToggleTagViewHolder for every view type it is asked for,
 * ignoring viewType, and hands the same optional listener to each holder's view model so toggle
 * changes reach the host.
 */
package com.torralix.order.orderrating.ui

import android.view.ViewGroup
import com.torralix.order.orderrating.ui.toggletag.ToggleTagViewHolder
import com.torralix.order.orderrating.ui.toggletag.ToggleTagViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

internal class ToggleTagAdapter @JvmOverloads constructor(
        private val listener: ToggleAdapterListener? = null
) : BindingItemAdapter<RVViewType>() {

    /**
     * Adds no members; it only re-exposes ToggleListener under the adapter.
     */
    interface ToggleAdapterListener : ToggleTagViewModel.ToggleListener

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>> {
        return ToggleTagViewHolder.create(parent, listener)
    }
}
