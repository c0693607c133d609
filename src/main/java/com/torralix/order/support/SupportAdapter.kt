/*
 * Maps view type codes to view holders for the support list, and passes the listener only to
 * category rows so their taps reach it.
 */
package com.torralix.order.support

import android.view.ViewGroup
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.notification.item.NotificationItemViewModel
import com.torralix.order.notification.item.NotificationViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class SupportAdapter(private val listener: SupportActionListener? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * Declares nothing beyond the item click callback, and SupportViewModel implements it, so the
     * adapter reports taps without knowing the view model.
     */
    interface SupportActionListener : NotificationItemViewModel.ItemClickListener

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        // Any view type other than the two handled codes yields null instead of a holder.
        return when (viewType) {
            // header text item
            43692 -> SimpleTextViewHolder.create(parent)
            // support category row
            43743 -> NotificationViewHolder.create(parent, listener)
            else -> null
        }
    }
}
