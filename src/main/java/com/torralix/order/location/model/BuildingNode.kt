/*
 * Gson model for one building entry: its id plus nested attributes. The private setters leave
 * filling to deserialization.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuildingNode {

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("attributes")
    var attributes: BuildingAttributes? = null
        private set
}
