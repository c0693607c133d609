package com.torralix.order.orderstatus.rv.items.twotext

import com.torralix.order.recyclerview.RVViewType

class TwoTextData(val firstText: String, val secondText: String, val data: Any? = null) : RVViewType {

    // view type id of this item
    override fun getViewType(): Int {
        // Fixed per class, so every TwoTextData shares one view type whatever its texts or data
        // hold.
        return 43725
    }
}
