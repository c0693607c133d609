/*
 * Holds one ordered item's name, optional subtitle and note, unit price and quantity.
 */
package com.torralix.order.orderstatus.rv.items.detail

import com.torralix.order.recyclerview.RVViewType

class DetailItem(
        val itemName: String,
        val subtitle: String?,
        val price: Double,
        val quantity: Int,
        val note: String?
) : RVViewType {

    override fun getViewType(): Int = 43739

}
