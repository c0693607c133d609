/*
 * Extension and top-level helpers: one turns off the bottom navigation bar's shifting mode through
 * reflection, two read device details from Build, and one starts a fingerprint library when a
 * context is present.
 */
package com.torralix.order.baseclasses

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import com.lansaro.android.fingerprint.SimplFingerprint

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0)
    if (menuView is BottomNavigationMenuView) {
        try {
            // The shifting flag is a private field, so it is reached by reflection; if the field
            // is absent or an item cast fails, the catch below prints the trace and leaves the bar
            // unchanged.
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                item.setShifting(false)

                // set once again checked value, so view will be updated
                item.setChecked(item.itemData.isChecked)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun getDeviceName(): String {
    return Build.MANUFACTURER + " " + Build.MODEL
}

fun getOsVersion(): String {
    return Build.VERSION.RELEASE
}

fun initFingerprint(context: Context?) {
    context?.let {
        SimplFingerprint.init(it, "", "")
    }
}
