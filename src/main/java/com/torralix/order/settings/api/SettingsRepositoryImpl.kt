/*
 * Implements the settings repository on top of SettingsService. Each method builds the request
 * body, gets a Call from the service and enqueues it with a private callback. Two of these
 * callbacks pass success to the caller's ResourceCallback onSuccess and failure to its onError.
 * The callback for settings updates has empty handlers, so that result never reaches the caller.
 */
package com.torralix.order.settings.api

import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.network.ApiCallback
import com.torralix.order.settings.api.model.EmailAndNameRequest
import com.torralix.order.settings.api.model.SettingsRequest
import com.torralix.order.settings.api.model.SettingsResponse
import com.zomato.commons.network.ResourceCallback

class SettingsRepositoryImpl(private val settingsService: SettingsService) : SettingsRepository {

    override fun fetchProfileSettings(userId: String?, callback: ResourceCallback<in SettingsResponse>) {
        val profileCall = settingsService.getProfileSettings(userId)
        profileCall.enqueue(ProfileSettingsCallback(callback))
    }

    /**
     * Fire-and-forget: the caller gets no signal whether the update succeeded or failed.
     */
    override fun updateProfileSettings(userId: String?, name: String?, enabled: Boolean?) {
        val updateSettings = SettingsRequest(name, enabled)
        settingsService.updateProfileSettings(userId, updateSettings).enqueue(UpdateSettingsCallback())
    }

    override fun updateEmailAndName(userId: String?, name: String?, email: String?, callback: ResourceCallback<in AuthResponse>) {
        settingsService.updateEmailAndName(userId, EmailAndNameRequest(name, email)).enqueue(EmailAndNameCallback(callback))
    }

    // The result of a settings update is ignored
    private class UpdateSettingsCallback : ApiCallback<Any>() {

        override fun onFailure(e: Throwable?) {

        }

        override fun onSuccess(response: Any) {

        }
    }

    /**
     * Adapts ApiCallback to ResourceCallback; a null Throwable is handed to onError as is.
     */
    private class ProfileSettingsCallback(private val callback: ResourceCallback<in SettingsResponse>) : ApiCallback<SettingsResponse>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: SettingsResponse) {
            callback.onSuccess(response)
        }
    }

    /**
     * Same forwarding as ProfileSettingsCallback, for the AuthResponse returned by the email and
     * name update.
     */
    private class EmailAndNameCallback(private val callback: ResourceCallback<in AuthResponse>) : ApiCallback<AuthResponse>() {

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }

        override fun onSuccess(response: AuthResponse) {
            callback.onSuccess(response)
        }
    }
}
