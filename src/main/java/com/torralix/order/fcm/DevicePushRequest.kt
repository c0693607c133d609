/*
 * Gson body sent to AddDeviceService, serialising a device id and push token.
 */
package com.torralix.order.fcm

import com.google.gson.annotations.SerializedName

class DevicePushRequest(
        @SerializedName("device_id")
        private val deviceId: String?,
        @SerializedName("push_token")
        private val pushToken: String?
)
