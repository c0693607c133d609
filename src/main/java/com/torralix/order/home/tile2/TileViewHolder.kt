/*
 * Builds tile rows for a RecyclerView. The factory inflates the tile layout, creates a view model
 * that holds the optional click listener, and binds that model to the layout before wrapping both
 * in a holder.
 */
package com.torralix.order.home.tile2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TileItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TileViewHolder(binding: TileItemBinding, viewModel: TileViewModel) : BindingViewHolder<TileData, TileViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: TileViewModel.OnTileClickListener?): TileViewHolder {
            // The view is not attached to the parent here, because the RecyclerView attaches item
            // views itself.
            val binding = TileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = TileViewModel(listener)
            binding.setItem(viewModel)
            return TileViewHolder(binding, viewModel)
        }
    }
}
