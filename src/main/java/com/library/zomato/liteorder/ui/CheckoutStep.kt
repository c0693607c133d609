/*
 * Checkout stages: NONE, placing the order, or choosing location, time slot or payment method.
 */
package com.library.zomato.liteorder.ui

enum class CheckoutStep {

    NONE,
    PLACE_ORDER,
    SELECT_LOCATION,
    SELECT_TIME_SLOT,
    SELECT_PAYMENT_METHOD

}
