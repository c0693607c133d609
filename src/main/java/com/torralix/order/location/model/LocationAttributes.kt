/*
 * Gson model for a location's attributes: its name and its nested list of buildings.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationAttributes {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("buildings")
    var buildings: BuildingsResponse? = null
        private set

}
