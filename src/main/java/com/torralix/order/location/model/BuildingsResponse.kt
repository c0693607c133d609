/*
 * Gson wrapper for the list of building entries under the data key.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuildingsResponse {

    @Expose
    @SerializedName("data")
    var data: List<BuildingNode>? = null
        private set
}
