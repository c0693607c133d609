/*
 * Wraps a Crashlytics Answers CustomEvent so that every instance carries two attributes from
 * construction: a fixed app_version string and device_info, built as manufacturer and model joined
 * by a space; callers then add their own attributes.
 */
package com.torralix.order.analytics

import android.os.Build
import com.crashlytics.android.answers.CustomEvent

class AnalyticsEvent constructor(
        eventName: String
){

    val event = CustomEvent(eventName)

    fun putAttribute(attributeName: String, value: String?) {
        event.putCustomAttribute(attributeName, value)
    }

    private fun addDeviceInfo() {
        event.putCustomAttribute("app_version","3.2.2")
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        event.putCustomAttribute("device_info",deviceManufacturer+" "+deviceModel)
    }

    init {
        addDeviceInfo()
    }
}
