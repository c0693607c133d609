/*
 * Creates the view holders for the cart list by mapping each numeric view type to a holder
 * factory, on top of a binding item adapter keyed by RVViewType. The one optional listener given
 * at construction goes only to the holders that take it: cart total, notification and stepper. The
 * separator and restaurant snippet holders are built without it.
 */
package com.torralix.order.cart.adapter

import android.view.ViewGroup
import com.torralix.order.cart.restaurant.RestaurantSnippetViewHolder
import com.torralix.order.cart.total.CartTotalItemViewHolder
import com.torralix.order.cart.total.CartTotalItemViewModel
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.menu.stepper.StepperViewHolder
import com.torralix.order.notification.item.NotificationItemViewModel
import com.torralix.order.notification.item.NotificationViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class CartAdapter @JvmOverloads constructor(private val listener: CartAdapter.Listener? = null) : BindingItemAdapter<RVViewType>() {
    /**
     * Joins the three callback interfaces those holders need, so one object can serve all of them.
     */
    interface Listener : NotificationItemViewModel.ItemClickListener, CartTotalItemViewModel.Listener, StepperViewHolder.StepperListener

    // The numbers are the view types of the cart list items
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        // An unknown view type yields null rather than a holder.
        return when (viewType) {
            43707 -> SeparatorViewHolder.create(parent)
            43710 -> CartTotalItemViewHolder.create(parent, listener)
            // Unlike the other holders, the notification holder is built through its FACTORY
            // object rather than a companion create call.
            43743 -> NotificationViewHolder.FACTORY.create(parent, listener)
            43709 -> RestaurantSnippetViewHolder.create(parent)
            43706 -> StepperViewHolder.create(parent, listener)
            else -> null
        }
    }

}
