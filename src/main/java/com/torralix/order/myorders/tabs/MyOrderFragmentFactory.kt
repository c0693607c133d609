/*
 * Maps a tab position to a MyOrderFragment. Position 0 gets ACTIVE_ORDERS, and every other
 * position, such as 1, gets ALL_ORDERS.
 */
package com.torralix.order.myorders.tabs

import com.torralix.order.myorders.MyOrderFragment
import com.torralix.order.myorders.OrderType

object MyOrderFragmentFactory {

    fun create(position: Int): MyOrderFragment {
        return MyOrderFragment.newInstance(selectFilter(position))
    }

    private fun selectFilter(position: Int): OrderType {
        return if (position == 0) OrderType.ACTIVE_ORDERS else OrderType.ALL_ORDERS
    }
}
