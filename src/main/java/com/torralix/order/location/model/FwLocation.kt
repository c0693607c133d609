/*
 * Holds the chosen city, location and building references, and any of them may be null.
 * LocationStore saves and restores it.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FwLocation (
        @Expose
        @SerializedName("city")
        var city: LocationRef? = null,

        @Expose
        @SerializedName("location")
        var location: LocationRef? = null,

        @Expose
        @SerializedName("building")
        var building: LocationRef? = null

)
