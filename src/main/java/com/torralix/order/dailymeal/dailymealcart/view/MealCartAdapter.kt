/*
 * Turns the integer view type of each cart row into the matching view holder. One Listener is
 * passed to the holders that take callbacks. Listener merges the row callback interfaces so that a
 * single object can serve every row type, including date slots nested inside the horizontal list
 * row.
 */
package com.torralix.order.dailymeal.dailymealcart.view

import android.view.ViewGroup
import com.torralix.order.dailymeal.dailymealcart.view.carttotal.CartTotalViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot.DeliverySlotViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot.DeliverySlotViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist.HorizontalListViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.torralix.order.dailymeal.dailymealcart.view.mealist.MealListViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.mealoffer.MealOfferViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewModel
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewHolder
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class MealCartAdapter(private val listener: Listener? = null)
    : BindingItemAdapter<RVViewType>() {

    /**
     * Each number must equal the value some item's getViewType returns; for example,
     * DeliverySlotItem returns 43995 and so gets a DeliverySlotViewHolder. An unknown type yields
     * null.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {

        // view types as returned by each item's getHolder()
        return when (viewType) {
            // The cart total and offer holders take no listener; every other branch passes the
            // shared one on.
            43710 -> CartTotalViewHolder.create(parent)
            43951 -> MealOfferViewHolder.create(parent)
            43711 -> MealListViewHolder.create(parent, listener)
            43948 -> MealItemViewHolder.create(listener, parent)
            43962 -> SimpleTextViewHolder.create(parent, listener)
            43995 -> DeliverySlotViewHolder.create(parent, listener)
            43982 -> HorizontalListViewHolder.create(parent, listener)

            else -> null
        }
    }

    /**
     * DateSlotListener is not used by any holder here directly; it reaches MealDateSlotViewModel
     * through HorizontalListViewHolder and HorizontalListAdapter.
     */
    interface Listener : MealListViewHolder.ScrollListener,
            SimpleTextViewModel.CartListener,
            MealDateSlotViewModel.DateSlotListener,
            DeliverySlotViewModel.SlotSelectionListener,
            MealItemViewModel.ItemClickListener
}
