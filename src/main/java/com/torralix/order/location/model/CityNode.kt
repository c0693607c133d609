/*
 * Gson model for one city entry, pairing its id with its nested attributes.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityNode {

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("attributes")
    var attributes: CityAttributes? = null
        private set
}
