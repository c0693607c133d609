/*
 * Gson model for one configuration item, whose "attributes" object holds a key-value entry.
 */
package com.torralix.order.home.appconfig.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigAttributes {
    @Expose
    @SerializedName("attributes")
    val attributes: ConfigEntry? = null
}
