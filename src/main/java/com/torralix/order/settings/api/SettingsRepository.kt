/*
 * Declares the settings operations. Fetching settings and updating email and name report through a
 * ResourceCallback, while updating a setting takes no callback and reports nothing.
 */
package com.torralix.order.settings.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.settings.api.model.SettingsResponse
import com.zomato.commons.network.ResourceCallback

interface SettingsRepository {
    fun fetchProfileSettings(userId: String?, callback: ResourceCallback<in SettingsResponse>)
    fun updateProfileSettings(userId: String?, name: String?, enabled: Boolean?)
    fun updateEmailAndName(userId: String?, name: String?, email: String?, callback: ResourceCallback<in AuthResponse>)
}
