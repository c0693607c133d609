package com.torralix.order.eventbus

/**
 * The base event type to be used for the EventBus.
 * The data variable in the Event class can hold any data required.
 * Remember there is a chance for memory leak if there is never a removal of an observer(listener).
 * */

interface EventType
