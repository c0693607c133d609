/*
 * Supplies a tile's layout values and forwards clicks, with the tile's payload, to the listener.
 */
package com.torralix.order.home.tile2

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.styling.ViewUtils

class TileViewModel(private val listener: OnTileClickListener? = null) : ItemViewModel<TileData>() {

    val subtitle:String?
        get() = item?.imageUrl

    /**
     * Width is scaled from screen width by 300/360, so a 1080 px screen gives 900. Multiplying
     * first keeps the integer result precise.
     */
    val tileWidth:Int
        get() = ViewUtils.getScreenWidth()*300/360

    /**
     * Height is 125/360 of screen width, so a 1080 px screen gives 375.
     */
    val tileHeight:Int
        get() = ViewUtils.getScreenWidth()*125/360

    fun onTileClicked() {
        listener?.onClick(item?.payload)
    }

    interface OnTileClickListener {
        fun onClick(payload: Any?)
    }
}
