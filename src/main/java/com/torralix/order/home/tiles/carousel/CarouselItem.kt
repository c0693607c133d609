/*
 * Carries the tiles of one carousel row, plus that row's scroll state, which is kept on the item
 * so it outlives any single holder.
 */
package com.torralix.order.home.tiles.carousel

import android.os.Parcelable
import com.torralix.order.home.tile2.TileData
import com.torralix.order.recyclerview.RVViewType

class CarouselItem(val dataList: List<TileData>) : RVViewType {

    var savedState: Parcelable? = null

    override fun getViewType(): Int {
        return 43711
    }
}
