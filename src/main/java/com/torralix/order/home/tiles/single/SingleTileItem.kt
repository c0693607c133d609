/*
 * Holds one tile's image URL and click payload, with view type 43757.
 */
package com.torralix.order.home.tiles.single

import com.torralix.order.recyclerview.RVViewType

class SingleTileItem(val imageUrl: String, val payload: Any?) : RVViewType {
    override fun getViewType(): Int {
        return 43757
    }
}
