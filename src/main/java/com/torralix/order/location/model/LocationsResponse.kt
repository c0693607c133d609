package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wrapper for a city's locations. data is null if absent.
 */
class LocationsResponse {

    @Expose
    @SerializedName("data")
    var data: List<LocationNode>? = null
        private set
}
