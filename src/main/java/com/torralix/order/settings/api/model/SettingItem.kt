/*
 * Gson model of one setting; fields stay null unless the JSON supplies name, display_name or
 * enabled.
 */
package com.torralix.order.settings.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingItem {
    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("display_name")
    @Expose
    val displayName: String? = null

    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = null
}
