/*
 * Delivery options reply. Both delivery_locations and delivery_time_slots are parsed into
 * DeliveryTimeSlot, so each location carries only an id and a title.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliverySlotResponse (

    @Expose
    @SerializedName("delivery_locations")
    val deliveryLocations: ArrayList<DeliveryTimeSlot>? = null,




    @Expose
    @SerializedName("delivery_time_slots")
    val deliveryTimeSlots: ArrayList<DeliveryTimeSlot>? = null
)
