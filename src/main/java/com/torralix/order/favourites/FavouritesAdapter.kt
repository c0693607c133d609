/*
 * Creates the recycler rows for the favourites list. For the single stepper view type it builds a
 * StepperViewHolder and passes it the optional callbacks, so stepper events reach the listener.
 * Any other view type gets no holder.
 */
package com.torralix.order.favourites

import android.view.ViewGroup
import com.torralix.order.menu.stepper.StepperViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class FavouritesAdapter constructor(private val callbacks: FavouritesAdapterCallbacks? = null) : BindingItemAdapter<RVViewType>() {

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        return when (viewType) {
            // view type of the favourite stepper items
            43706 -> StepperViewHolder.create(parent, callbacks)
            else -> null
        }
    }

    /**
     * Adds nothing beyond StepperListener. FavouritesViewModel implements it, and the fragment
     * passes the view model in as the callbacks, so quantity changes land there.
     */
    interface FavouritesAdapterCallbacks : StepperViewHolder.StepperListener
}
