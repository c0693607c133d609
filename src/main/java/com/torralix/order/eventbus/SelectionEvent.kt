package com.torralix.order.eventbus

/**
 * Event type for selection updates.
 * The data can be of any model which is required.
 * */
object SelectionEvent : EventType
