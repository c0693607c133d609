/*
 * Builds row holders for the delivery slot list by mapping each item's view type to either a
 * simple text snippet or a time slot snippet. Both kinds receive the same optional host, so taps
 * on locations and on slots reach one listener. Any other view type yields no holder.
 */
package com.torralix.order.dailymeal.deliveryslot.view

import android.view.ViewGroup
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleText
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewHolder
import com.torralix.order.dailymeal.deliveryslot.view.snippets.TimeSlotViewHolder
import com.torralix.order.dailymeal.deliveryslot.view.snippets.TimeSlotViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class DeliverySlotAdapter(private val host:SelectionHost? = null):BindingItemAdapter<RVViewType>() {

    /**
     * Joins both snippet callbacks so that a single object, such as the selection view model, can
     * take location taps and slot taps.
     */
    interface SelectionHost :SimpleText.CartListener,TimeSlotViewModel.ClickListener

    override fun newHolder(parent: ViewGroup, viewType: Int):BindingViewHolder<*,out ItemReceiver<*>>? {
        return when(viewType){
            // simple text snippet
            43962 -> SimpleTextViewHolder.create(parent,host)
            TimeSlotViewModel.Items.ViewType ->TimeSlotViewHolder.create(parent,host)
            else -> null
        }
    }
}
