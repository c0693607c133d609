/*
 * Callback through which the slot sheet reports a chosen slot and the selection mode that produced
 * it.
 */
package com.torralix.order.dailymeal.deliveryslot.model

import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot

interface DeliverySelectionListener {
    fun onSelected(selectionFor : DeliverySelectionType, deliveryTimeSlot: DeliveryTimeSlot)
}
