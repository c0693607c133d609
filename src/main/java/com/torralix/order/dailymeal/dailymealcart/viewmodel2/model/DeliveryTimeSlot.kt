/*
 * One selectable option, made of an id and a display title, used for both locations and time
 * slots.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryTimeSlot (

        @Expose
        @SerializedName("id")
        val id: String? = null,


        @Expose
        @SerializedName("title")
        val title: String? = null

)
