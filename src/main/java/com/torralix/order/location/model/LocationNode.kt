/*
 * Gson model for one location entry, pairing its id with its nested attributes.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationNode {

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("attributes")
    var attributes: LocationAttributes? = null
        private set
}
