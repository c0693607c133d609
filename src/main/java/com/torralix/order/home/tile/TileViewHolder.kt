/*
 * Builds restaurant tile rows by inflating the tile layout and giving each holder its own
 * TileViewModel, which holds the click callback. The layout reads the view model through its
 * orderDetails variable.
 */
package com.torralix.order.home.tile

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.liteorder.databinding.ItemOrderResTileHomeBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TileViewHolder internal constructor(
        binding: ItemOrderResTileHomeBinding,
        viewModel: TileViewModel
) : BindingViewHolder<TileItem, TileViewModel>(binding, viewModel) {

    /**
     * Both properties return the same binding, typed as ViewDataBinding.
     */
    val getBinding: ViewDataBinding
        get() = binding

    val viewBinding: ViewDataBinding get() = binding


    companion object Factory {

        fun create(parent: ViewGroup, interaction: TileViewModel.TileInteraction): TileViewHolder {
            val binding = ItemOrderResTileHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = TileViewModel()
            // The interaction has to be set here, because TileViewModel only forwards clicks once
            // a callback is set.
            viewModel.setInteraction(interaction)
            binding.orderDetails = viewModel
            return TileViewHolder(binding, viewModel)
        }
    }
}
