/*
 * A recycler-view overlay item: it is a NitroOverlayData whose sizeType is set to 4 when
 * constructed, and it reports a fixed view type id.
 */
package com.torralix.order.orderstatus.rv.items.overlay

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.overlay.NitroOverlayData

class RvOverlayData : NitroOverlayData(), RVViewType {

    init {
        sizeType = 4
    }

    // view type id of this item
    override fun getViewType(): Int {
        return 43755
    }
}
