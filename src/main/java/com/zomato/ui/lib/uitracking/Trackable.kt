package com.zomato.ui.lib.uitracking

interface Trackable {
    fun getTrackingData(): List<TrackingData>?
    fun setTrackingEnabled(tracked: Boolean)
    /**
     * Both flags default to false unless an implementer overrides them.
     */
    val isTracked: Boolean
        get() = false

    val isPaused: Boolean
        get() = false

    fun isVisibleToUser(): Boolean
}
