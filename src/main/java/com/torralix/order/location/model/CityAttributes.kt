/*
 * Gson model for a city's attributes: its name, its cafe count and its nested locations. Each
 * stays null if it is absent from the JSON.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityAttributes {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("no_of_cafes")
    var noOfCafes: Int? = null
        private set

    @Expose
    @SerializedName("locations")
    var locations: LocationsResponse? = null
        private set
}
