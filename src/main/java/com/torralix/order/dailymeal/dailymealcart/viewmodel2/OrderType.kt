/*
 * Pairs each order kind with a string identical to its constant name.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2

enum class OrderType(val value: String) {
    MEAL_PLAN ("MEAL_PLAN"),
    SINGLE_ORDER ("SINGLE_ORDER")
}
