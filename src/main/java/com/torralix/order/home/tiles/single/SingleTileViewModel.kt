/*
 * Gives the layout the bound tile's image URL and passes clicks, with the item's payload, to the
 * optional listener.
 */
package com.torralix.order.home.tiles.single

import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.styling.ViewUtils

class SingleTileViewModel(private val listener: OnTileClickListener? = null) : ItemViewModel<SingleTileItem>() {

    fun getSubtitle(): String? {
        return item?.imageUrl
    }

    fun getImageUrl(): String? {
        return item?.imageUrl
    }

    // Image height keeps a 140:360 ratio to the screen width
    fun getImageHeight(): Int {
        // A 1080-pixel-wide screen gives 1080 * 140 / 360 = 420; integer division drops any
        // remainder.
        return ViewUtils.getScreenWidth() * 140 / 360
    }

    fun onItemClicked() {
        listener?.onClick(item?.payload)
    }
}
