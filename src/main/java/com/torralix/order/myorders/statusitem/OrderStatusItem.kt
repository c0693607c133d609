package com.torralix.order.myorders.statusitem

import com.torralix.order.recyclerview.RVViewType

class OrderStatusItem(val status:String,val badgeCount:Int?,val payload: Any?) : RVViewType {
    /** An order's status, tagged with the order's id. */
    constructor(status: String, orderId: String?, badgeCount: Int?) : this(status = status, badgeCount = badgeCount, payload = orderId)


    /**
     * Must equal the id MyOrdersAdapter maps to OrderStatusViewHolder.
     */
    override fun onProceed(): Int {
        return 43741
    }
}
