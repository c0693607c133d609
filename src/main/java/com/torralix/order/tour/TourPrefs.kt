package com.torralix.order.tour

import android.content.Context
import android.content.SharedPreferences

object TourPrefs {

    /**
     * Until init runs, prefs stays null. In that state setting isTourShown silently does nothing
     * and it reads false.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("FW_TOUR_PREF_KEY", Context.MODE_PRIVATE)
    }

    var isTourShown: Boolean
        get() {
        return prefs?.getBoolean("FW_HAS_SHOWN_TOUR", false) ?: false
        }
        set(isShown) {
        prefs?.edit()?.putBoolean("FW_HAS_SHOWN_TOUR", isShown)?.apply()
        }
}
