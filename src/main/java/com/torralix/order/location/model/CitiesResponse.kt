/*
 * Gson wrapper for the list of city entries under the data key.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CitiesResponse {

    @Expose
    @SerializedName("data")
    var data: List<CityNode>? = null
        private set
}
