package com.torralix.order.orderstatus.rv.items.ordertoken

import com.torralix.order.recyclerview.RVViewType

/**
 * extra is handed unchanged to the token click callback. The row stays hidden unless visible is
 * true.
 */
class OrderTokenItem(val buildingName: String, val buildingAddress: String, val tokenNumber: String, val extra: Any? = null, val visible: Boolean = false) : RVViewType{
    /** An order's delivery place and ETA, tagged with its id; shown when it is a delivery. */
    constructor(building: String, location: String, eta: String, orderId: String?, isDelivery: Boolean) :
            this(buildingName = building, buildingAddress = location, tokenNumber = eta, extra = orderId, visible = isDelivery)

    // view type id
    override fun getViewType() = 43724
}
