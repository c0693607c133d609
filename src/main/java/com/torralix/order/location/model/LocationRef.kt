/*
 * Immutable pair of id and name that names one city, location or building level.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationRef (
        @Expose
        @SerializedName("id")
        val id: String? = null,

        @Expose
        @SerializedName("name")
        val name: String? = null
)
