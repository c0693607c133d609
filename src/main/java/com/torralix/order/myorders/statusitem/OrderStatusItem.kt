/*
 * Order status row data; view type 43741 routes it to OrderStatusViewHolder.
 */
package com.torralix.order.myorders.statusitem

import com.torralix.order.recyclerview.RVViewType

class OrderStatusItem(val status:String,val badgeCount:Int?,val payload: Any?) : RVViewType {

    override fun getViewType(): Int {
        return 43741
    }
}
