/*
 * Creates recycler view holders for items that implement RVViewType. Only view type 43743 gets a
 * NotificationViewHolder, and every such holder receives the same optional listener, so one
 * handler serves all notification rows.
 */
package com.torralix.order.notification.adapter

import android.view.ViewGroup
import com.torralix.order.notification.item.NotificationItemViewModel
import com.torralix.order.notification.item.NotificationViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class NotificationAdapterDelegate(private val listener: NotificationListener? = null):BindingItemAdapter<RVViewType>() {

    /**
     * Returns null for any view type other than 43743.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        when (viewType) {
            // view type reported by NotificationItemModel
            43743 -> {
                return NotificationViewHolder.FACTORY.create(parent, listener)
            }
            else -> return null
        }
    }

    /**
     * Adds no members of its own, so implementing it means implementing onItemSelected, which a
     * row calls with its model's data when clicked.
     */
    interface NotificationListener: NotificationItemViewModel.ItemClickListener
}
