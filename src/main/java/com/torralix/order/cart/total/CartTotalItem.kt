/*
 * Carries a cart's subtotal, tax, optional fixed total and round-off flag for the totals row.
 */
package com.torralix.order.cart.total

import com.torralix.order.recyclerview.RVViewType

class CartTotalItem(var subtotal: Double, var tax: Double = 0.0, val total: Double? = null,
                    val roundOff: Boolean = false) : RVViewType {

    override fun getViewType(): Int = 43710
}
