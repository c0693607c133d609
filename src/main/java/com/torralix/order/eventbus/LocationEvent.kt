package com.torralix.order.eventbus

/**
 * Event type for location updates.
 * The data can be of any model which is required.
 * */
object LocationEvent : EventType
