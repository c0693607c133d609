/*
 * Contract for per-type subscribe, unsubscribe and publish, implemented by the EventBus singleton.
 */
package com.torralix.order.eventbus

import android.arch.lifecycle.Observer

interface EventDispatcher {

    fun subscribe(type: EventType, observer: Observer<Event>)

    fun unsubscribe(type: EventType, observer: Observer<Event>)

    fun publish(event: Event)
}
