/*
 * Holds one CleverTap client for the whole app and routes profile updates and events through it.
 * initialize must run first, because every client call here is a safe call on a field that stays
 * null until then.
 */
package com.zomato.commons.analytics

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.clevertap.android.sdk.CleverTapAPI
import com.zomato.commons.logging.CrashReporter

object AnalyticsManager {

    private var cleverTapApi: CleverTapAPI? = null
    private var appVersion: String? = null
    private val platform: String? = "Mobile"

    fun initialize(context: Context) {
        val packageName = context.applicationContext.packageName
        try {
            val pInfo = context.applicationContext.packageManager?.getPackageInfo(packageName, 0)
            // appVersion stays null if the package lookup fails, so pushEvent then sends a null
            // App_Version.
            appVersion = pInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            CrashReporter.logThrowable(e)
        }

        cleverTapApi = CleverTapAPI.getDefaultInstance(context.applicationContext)
        // syncEvents runs only once the client exists, straight after network reporting and opt-in
        // are set.
        if (cleverTapApi != null) {
            cleverTapApi?.enableDeviceNetworkInfoReporting(true)
            cleverTapApi?.setOptOut(false)
            syncEvents()
        }
    }

    fun setUserProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.onUserLogin(profileInfo)
    }

    fun addUserProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.pushProfile(profileInfo)
    }

    fun syncEvents() {
        // Feeds the client's current location back into it.
        cleverTapApi?.let { it.setLocation(it.location) }
    }

    fun pushEvent(cleverTapEvent: UserDetails) {
        // These keys are written into the caller's params map even when no client exists and
        // nothing is sent.
        cleverTapEvent.params["App_Version"] = appVersion
        cleverTapEvent.params["Platform"] = platform
        cleverTapApi?.pushEvent(cleverTapEvent.identity, cleverTapEvent.params)
    }

    fun setApplication(app: Application) {
        com.clevertap.android.sdk.ActivityLifecycleCallback.register(app)
    }
}
