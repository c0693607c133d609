/*
 * Pairs an event type with an untyped, nullable payload for EventBus observers.
 */
package com.torralix.order.eventbus

data class Event(val type:EventType,val data:Any?)
