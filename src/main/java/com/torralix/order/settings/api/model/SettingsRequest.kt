/*
 * Gson body for a settings update, sent under the name and enabled keys.
 */
package com.torralix.order.settings.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsRequest(@SerializedName("name") @Expose private val name: String?, @SerializedName("enabled") @Expose private val enabled: Boolean?)
