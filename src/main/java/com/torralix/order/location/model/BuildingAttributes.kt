/*
 * Gson model for a building's attributes, which holds its name as read from JSON.
 */
package com.torralix.order.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuildingAttributes {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

}
