/*
 * Selects whether the view model requests active orders or all orders.
 */
package com.torralix.order.myorders

enum class OrderType {
    ACTIVE_ORDERS,
    ALL_ORDERS,
}
