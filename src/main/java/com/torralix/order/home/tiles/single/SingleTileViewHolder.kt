/*
 * Builds the holder for a single-image tile. The factory inflates the layout without attaching it
 * to the parent, and gives the binding a new view model that holds the click listener. It then
 * wraps both in the holder, which adds no behaviour of its own.
 */
package com.torralix.order.home.tiles.single

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SingleTileItemBinding
import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SingleTileViewHolder(binding: SingleTileItemBinding, viewModel: SingleTileViewModel)
    : BindingViewHolder<SingleTileItem, SingleTileViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnTileClickListener?) : SingleTileViewHolder {
            val binding = SingleTileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vm = SingleTileViewModel(listener)
            binding.setViewModel(vm)
            return SingleTileViewHolder(binding, vm)
        }
    }
}
