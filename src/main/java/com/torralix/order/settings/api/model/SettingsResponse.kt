/*
 * Gson wrapper whose data array holds the SettingItem list; null when absent.
 */
package com.torralix.order.settings.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsResponse {
    @SerializedName("data")
    @Expose
    val data: List<SettingItem>? = null
}
