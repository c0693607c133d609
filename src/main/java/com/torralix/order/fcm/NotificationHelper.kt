/*
 * Builds and posts order status notifications on a single channel. A process-wide instance comes
 * from obtain. On API 26 and later, initChannel must have created the channel before
 * showOrderNotification posts, or the system will not display the notification. Each notification
 * opens DeepLinkRouter with a URI chosen from the push fields.
 */
package com.torralix.order.fcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.torralix.order.R
import com.torralix.order.routers.DeepLinkRouter
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.ResourceHelper

class NotificationHelper private constructor(private val context: Context) {

    fun initChannel() {
        createChannel()
    }

    fun showOrderNotification(type: String?, title: String?, message: String?, hashId: String?, externalUrl: String?) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title ?: "")
                .setAutoCancel(true)
                .setContentText(message ?: "")

        applyIconAndColor(builder)

        val userPreferencesManager: UserPreferences = UserPreferencesManager()
        val intent = Intent(context, DeepLinkRouter::class.java)
        if (type == "scheduled_order") {
            intent.putExtra(DeepLinkRouter.uriKey, "e2z://faw/ol")
        } else if (hashId != null) {
            if (userPreferencesManager.isSambaEnabled) {
                intent.putExtra(DeepLinkRouter.uriKey, "e2z://faw/so/$hashId")
            } else {
                intent.putExtra(DeepLinkRouter.uriKey, "e2z://faw/order/$hashId")
            }
        } else if (externalUrl != null) {
            intent.putExtra(DeepLinkRouter.uriKey, externalUrl)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap carries the latest URI. Posting with the fixed id 1 replaces an earlier
        // notification instead of stacking a new one.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(1, builder.build())
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "e2z Order Status", NotificationManager.IMPORTANCE_HIGH).apply {
                        description = "Push Notification for Status Updates of Order"
                        enableVibration(true)
                    })
        }
    }

    private fun applyIconAndColor(builder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Lollipop and onwards
            builder.setSmallIcon(R.drawable.fw_notification_icon)
            builder.color = ResourceHelper.getColor(R.color.color_white)
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: NotificationHelper? = null
        private const val CHANNEL_ID = "fw_order_status"

        /**
         * The first context passed is kept for the life of the process, and later calls return
         * that instance whatever their argument. The messaging service passes applicationContext
         * for this reason.
         */
        @Synchronized
        fun obtain(context: Context): NotificationHelper {
            if (instance == null) {
                instance = NotificationHelper(context)
            }
            return instance!!
        }
    }
}
