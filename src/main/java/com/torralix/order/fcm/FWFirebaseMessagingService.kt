/*
 * Receives FCM pushes and stores refreshed tokens. onNewToken saves the token under the key that
 * DeviceRegistrar later reads. onMessageReceived reads the data payload. For order messages while
 * an activity is in the foreground, it first offers the event to OrderListenerRegistry, and
 * otherwise falls back to a system notification through NotificationHelper.
 */
package com.torralix.order.fcm

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torralix.order.application.ActivityTracker
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.AppSettings

class FWFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data: Map<String, String> = remoteMessage.data
        val itemType: String = data["item_type"] ?: ""
        val title: String = data["title"] ?: ""
        val message: String = data["message"] ?: ""
        val itemHashId: String? = data["item_hash_id"]
        val externalUrl: String? = data["external_url"]

        // A push with an empty message, or one that arrives while the full-page blocker is active,
        // is dropped without any notification.
        if (!TextUtils.isEmpty(message) && !UserPreferencesManager().isFullPageBlockerActive) {
            if (itemType == "order" || itemType == "scheduled_order_item") {
                if (ActivityTracker.currentActivity != null) {
                    // Notify only when no registered listener handled the order event
                    if (OrderListenerRegistry.dispatchOrderEvent(itemHashId ?: "")) {
                        NotificationHelper.obtain(applicationContext).showOrderNotification(itemType, title, message, itemHashId, externalUrl)
                    }
                } else {
                    NotificationHelper.obtain(applicationContext).showOrderNotification(itemType, title, message, itemHashId, externalUrl)
                }
            } else {
                // Non-order item types skip the listener registry and notify directly.
                NotificationHelper.obtain(applicationContext).showOrderNotification(itemType, title, message, itemHashId, externalUrl)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppSettings.putString("fcm_token", token)
    }
}
