/*
 * Builds and binds the rows of the home screen's RecyclerView. It picks a view holder for each
 * view-type id and gives every holder the single Interaction object passed to the constructor.
 * Binding runs from onBindViewHolder to bindHolder and then to the superclass. After that, tile
 * rows have their children's alpha set according to whether the item is promoted.
 */
package com.torralix.order.home

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.torralix.order.home.tile.TileItem
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.home.tile.TileViewHolder
import com.torralix.order.home.tile.TileViewModel
import com.torralix.order.home.tiles.carousel.CarouselViewHolder
import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.torralix.order.home.search.SearchViewHolder
import com.torralix.order.home.search.SearchViewModel
import com.torralix.order.home.tiles.single.SingleTileViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.overlay.NitroOverlayViewHolder
import com.zomato.ui.android.styling.ViewUtils

class HomeAdapter(private val interaction: HomeAdapter.Interaction) : BindingItemAdapter<RVViewType>() {
    /**
     * Combines the listener interfaces the holders need, so one object serves as the refresh, tile
     * interaction, tile click and carousel position callback.
     */
    interface Interaction : SearchViewModel.Refreshable, TileViewModel.TileInteraction, OnTileClickListener, CarouselViewHolder.OnPositionChangeListener

    /**
     * The cast relies on newHolder, which only creates BindingViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder<*, *>, position)
    }

    /**
     * Any view type other than the five listed returns null.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        return when (viewType) {
            43690 -> TileViewHolder.create(parent, interaction)
            // The carousel gets interaction for both of its listener arguments.
            43711 -> CarouselViewHolder.create(parent, interaction, interaction)
            43757 -> SingleTileViewHolder.create(parent, interaction)
            43695 -> SearchViewHolder.create(parent, interaction)
            43755 -> NitroOverlayViewHolder(parent.context, 4)
            else -> null
        }
    }

    override fun bindHolder(holder: BindingViewHolder<*, *>, position: Int) {
        // The base binding runs first, so the alpha below is applied on top of the freshly bound
        // views.
        super.bindHolder(holder, position)

        if (holder is TileViewHolder) {
            val item = items[position]
            if (item is TileItem) {
                // Both branches set a value, so a recycled holder never keeps an earlier item's
                // alpha. A promoted tile gets 1.0 and any other tile gets 0.5.
                ViewUtils.setChildrenAlpha(
                        holder.viewBinding.root as? ViewGroup,
                        if (item.promoted) 1.0f else 0.5f)
            }
        }
    }
}
