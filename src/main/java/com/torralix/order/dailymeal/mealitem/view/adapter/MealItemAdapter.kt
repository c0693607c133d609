/*
 * Creates the view holder for each row of the meal item list from the row's view type number.
 * 43948 is the value MealItemEntry.getViewType returns, and 43950 is the value TwoTextItem
 * returns. The meal row holder is the only one given the adapter's click source.
 */
package com.torralix.order.dailymeal.mealitem.view.adapter

import android.view.ViewGroup
import com.torralix.order.dailymeal.mealitem.view.mealinfo.MealItemInfoViewHolder
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewHolder
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.dailymeal.mealitem.view.twotext.TwoTextViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.overlay.NitroOverlayViewHolder

class MealItemAdapter(private val itemSource: ItemClickSource? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * Adds no methods of its own, so any source passed to the adapter serves directly as each meal
     * row's click listener.
     */
    interface ItemClickSource : MealItemViewModel.ItemClickListener

    /**
     * Any view type not listed here gives null instead of a holder.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        // View types are the values returned by the items' getViewType()
        return when (viewType) {
            // Meal rows get itemSource, which may be null. In that case their clicks are ignored.
            43948 ->
                MealItemViewHolder.create(itemSource, parent)
            43949 ->
                MealItemInfoViewHolder.create(parent)
            43950 ->
                TwoTextViewHolder.create(parent)
            43755 -> NitroOverlayViewHolder(parent.context, 4)
            else -> null
        }
    }
}
