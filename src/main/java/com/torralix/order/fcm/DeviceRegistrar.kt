/*
 * Sends the stored FCM token to the server. registerDevice reads the token that
 * FWFirebaseMessagingService.onNewToken saved and, if there is one, hands the call to a new
 * background thread, because Retrofit's execute() blocks.
 */
package com.torralix.order.fcm

import android.text.TextUtils
import com.torralix.order.network.ServiceLocator
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.AppSettings

class DeviceRegistrar {

    fun registerDevice() {
        val fcmToken = AppSettings.getString("fcm_token", "")
        if (!TextUtils.isEmpty(fcmToken)) {
            val addDeviceService = ServiceLocator.ServiceFactory.create(AddDeviceService::class.java)
            val thread = Thread(RegistrationTask(addDeviceService, fcmToken))
            thread.start()
        }
    }

    private class RegistrationTask(
            private val service: AddDeviceService,
            private val token: String
    ) : Runnable {
        override fun run() {
            try {
                val userPreferencesManager = UserPreferencesManager()
                service.addDeviceAndPush(userPreferencesManager.userId, DevicePushRequest(AppSettings.getAppId(), token))
                        .execute()
            } catch (e: Exception) {
                // Failures are only logged and there is no retry, so the device stays unregistered
                // until registerDevice is called again.
                e.printStackTrace()
            }
        }
    }
}
