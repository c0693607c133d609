package com.torralix.order.tour

import android.content.Context
import android.content.SharedPreferences

object TourPrefs {

    /**
     * Until init runs, prefs stays null. In that state setTourShown silently does nothing and
     * isTourShown returns false.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("FW_TOUR_PREF_KEY", Context.MODE_PRIVATE)
    }

    fun setTourShown(isShown: Boolean) {
        prefs?.edit()?.putBoolean("FW_HAS_SHOWN_TOUR", isShown)?.apply()
    }

    fun isTourShown(): Boolean {
        return prefs?.getBoolean("FW_HAS_SHOWN_TOUR", false) ?: false
    }
}
