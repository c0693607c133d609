package com.torralix.order.dailymeal.deliveryslot.util

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body for updateDeliverySlot (drop_points/update_drop_info): the picked delivery location and
 * time slot, by id.
 */
data class UpdateDeliverySlotRequestBody(
        @Expose
        @SerializedName("drop_point_id")
        val dropPointId: String? = null,

        @Expose
        @SerializedName("time_slot_id")
        val timeSlotId: String? = null
)
