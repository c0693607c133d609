/*
 * Order push callback; returning true claims the event and triggers onHandled.
 */
package com.torralix.order.fcm

interface OrderListener {
    fun onOrderEvent(orderId: String): Boolean
    fun onHandled()
}
