/*
 * Creates the holders for the tiles inside a carousel's horizontal list, passing each one the
 * click listener given at construction, which may be null.
 */
package com.torralix.order.home.tiles.carousel

import android.view.ViewGroup
import com.torralix.order.home.tile2.TileViewHolder
import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class CarouselAdapter(private val clickListener: OnTileClickListener? = null) : BindingItemAdapter<RVViewType>() {
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        return when (viewType) {
            43722 -> {
                TileViewHolder.create(parent, clickListener)
            }
            else -> {
                // Any view type other than 43722 gets no holder here.
                null
            }
        }
    }
}
