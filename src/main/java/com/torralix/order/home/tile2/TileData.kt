package com.torralix.order.home.tile2

import com.torralix.order.recyclerview.RVViewType

/**
 * Tile list item. The payload is passed as-is to the click listener.
 */
class TileData(val imageUrl: String, val payload: Any?) : RVViewType {
    // fixed view type id of tile items
    override fun getViewType(): Int {
        return 43722
    }
}
