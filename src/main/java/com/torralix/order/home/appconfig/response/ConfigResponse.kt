/*
 * Gson model of the configuration response: its "data" array holds configuration attribute items.
 */
package com.torralix.order.home.appconfig.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigResponse {

    @Expose
    @SerializedName("data")
    val data: List<ConfigAttributes>? = null
}
