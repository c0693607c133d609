/*
 * Gson model of one configuration key paired with an untyped value; both fields stay null when
 * missing.
 */
package com.torralix.order.home.appconfig.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigEntry {
    @Expose
    @SerializedName("key")
    val key: String? = null
    @Expose
    @SerializedName("value")
    val value: Any? = null
}
