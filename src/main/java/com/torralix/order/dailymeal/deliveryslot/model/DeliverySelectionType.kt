/*
 * Modes of the slot sheet: pick a location, a time slot, or both.
 */
package com.torralix.order.dailymeal.deliveryslot.model

enum class DeliverySelectionType {
    SELECTING_LOCATION,
    SELECTING_TIME_SLOT,
    SELECTING_BOTH
}
