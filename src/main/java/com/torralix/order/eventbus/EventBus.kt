/*
 * Process-wide singleton that keeps a list of observers for each event type and calls each
 * observer synchronously on publish. A type's list is created on its first subscribe.
 */
package com.torralix.order.eventbus

import android.arch.lifecycle.Observer
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * When you register a listener make sure you unregister it too to avoid leaks.
 * */
object EventBus : EventDispatcher {

    /**
     * Copy-on-write lists let an observer unsubscribe while publish is iterating, without a
     * ConcurrentModificationException.
     */
    private val listeners = HashMap<EventType, CopyOnWriteArrayList<Observer<Event>>>()

    @JvmStatic
    fun getBus(): EventDispatcher {
        return this
    }


    override fun subscribe(type: EventType, observer: Observer<Event>) {
        ensureListenerList(type)
        val list = listeners[type]
        list?.let {
            // A second subscription of the same observer is ignored.
            if (!it.contains(observer)) {
                it.add(observer)
            }
        }
    }

    override fun unsubscribe(type: EventType, observer: Observer<Event>) {
        val list = listeners[type]
        list?.let {
            it.remove(observer)
        }
    }

    override fun publish(event: Event) {
        // A type that nobody subscribed to has no list, so its event is dropped.
        val list = listeners[event.type]
        list?.let {
            it.forEach {
                it.onChanged(event)
            }
        }
    }

    private fun ensureListenerList(type: EventType) {
        if (listeners[type] == null) {
            listeners.put(type, CopyOnWriteArrayList())
        }
    }
}
