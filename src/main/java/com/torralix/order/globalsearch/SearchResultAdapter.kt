/*
 * Builds row holders for search results. The stepper view type gets a StepperViewHolder wired to
 * the listener, so quantity taps reach the view model; any other view type gets no holder.
 */
package com.torralix.order.globalsearch

import android.view.ViewGroup
import com.torralix.order.menu.stepper.StepperViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class SearchResultAdapter(private val listener: SearchResultListener? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * Adds nothing to the stepper callbacks; GlobalSearchViewModel implements it to receive
     * onQuantityChanged.
     */
    interface SearchResultListener : StepperViewHolder.StepperListener

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {


        return when (viewType) {
            // View type of stepper items
            43706 -> StepperViewHolder.create(parent, listener)

            else -> null
        }
    }
}
