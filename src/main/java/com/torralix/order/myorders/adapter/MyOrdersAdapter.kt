/*
 * Creates view holders for an orders list. newHolder matches each integer view type against the
 * values the item classes return from getViewType, returning null for any other value; for
 * example, 43742 from TotalPaymentItem selects TotalPaymentViewHolder. Holders that report taps
 * receive the adapter's action handler.
 */
package com.torralix.order.myorders.adapter

import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.myorders.paymentitem.TotalPaymentViewHolder
import com.torralix.order.myorders.statusitem.OrderStatusViewHolder
import com.torralix.order.orderstatus.rv.items.ordertoken.OrderTokenViewHolder
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextItemHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.overlay.NitroOverlayViewHolder

/**
 * actionHandler defaults to null. The holders then get a null callback, so their view models' tap
 * handlers do nothing.
 */
class MyOrdersAdapter(private val actionHandler:OrderActionHandler? = null) : BindingItemAdapter<RVViewType>() {
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*,out ItemReceiver<*>>? {
        // view type ids as returned by the items' holder()
        return when(viewType){
            43707 ->SeparatorViewHolder.create(parent)
            43724-> OrderTokenViewHolder.create(parent,actionHandler)
            43741 -> OrderStatusViewHolder.create(parent,actionHandler)
            43742 -> TotalPaymentViewHolder.create(parent,actionHandler)
            43725-> TwoTextItemHolder.FACTORY.create(parent,actionHandler)
            43755 ->  NitroOverlayViewHolder(parent.context, 4)
            else->null
        }
    }
/**
 * Declares no members of its own beyond those of ActionCallback.
 */
interface OrderActionHandler:ActionCallback
}
