package com.torralix.order.fcm

import com.zomato.commons.helpers.ListUtils
import java.util.concurrent.CopyOnWriteArrayList

object OrderListenerRegistry {
    /**
     * Copy-on-write lets listeners add or remove themselves during dispatch without concurrent
     * modification errors.
     */
    private val listeners: CopyOnWriteArrayList<OrderListener> = CopyOnWriteArrayList()

    fun addListener(listener: OrderListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OrderListener) {
        listeners.remove(listener)
    }

    /**
     * @return true if no listener handled the event, so it has to be handled by other means;
     * false if some listener handled it.
     */
    fun dispatchOrderEvent(orderId: String): Boolean {
        var eventNotHandled = true
        if (!ListUtils.isNullOrEmpty(listeners)) {
            for (listener in listeners) {
                // At most one listener handles an event. The first one to return true gets
                // onHandled, and later listeners are not asked.
                if (eventNotHandled && listener.onOrderEvent(orderId)) {
                    listener.onHandled()
                    eventNotHandled = false
                }
            }
        }
        return eventNotHandled
    }
}
