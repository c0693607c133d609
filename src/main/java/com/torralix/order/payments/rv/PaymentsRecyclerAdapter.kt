/*
 * Recycler adapter for the payments list that maps view types to holders. One type gets a plain
 * text holder and the other gets a payment row wired to the screen's interaction. newHolder
 * returns null for any other view type.
 */
package com.torralix.order.payments.rv

import android.view.ViewGroup
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.payments.rv.items.payments.PaymentItemViewHolder
import com.torralix.order.payments.rv.items.payments.PaymentItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class PaymentsRecyclerAdapter(private val interaction: PaymentsInteraction) : BindingItemAdapter<RVViewType>() {

    /**
     * Lets the hosting screen implement a single interface, which is then handed as the click
     * handler to every payment row this adapter creates.
     */
    interface PaymentsInteraction : PaymentItemViewModel.Interaction

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        // 43692: simple text item, 43723: payment item
        return when (viewType) {
            43692 -> SimpleTextViewHolder.create(parent)
            43723 -> PaymentItemViewHolder.create(parent, interaction)
            else -> null
        }
    }


}
