package com.torralix.order.orderstatus.rv.items.orderstatus

import com.torralix.order.recyclerview.RVViewType

/**
 * One food counter's status row: subtitle is the status ("Placed", ...), detail and message (the
 * counter's note) show only when set.
 */
class OrderStatusItem(val subtitle: String?, val detail: String?, val message: String?) : RVViewType {

    // must equal the id OrderStatusAdapter maps to OrderStatusViewHolder
    override fun getViewType(): Int = 43738
}
