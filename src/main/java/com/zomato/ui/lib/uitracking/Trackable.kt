package com.zomato.ui.lib.uitracking

interface Trackable {
    val trackingData: List<TrackingData>?
    fun isTrackingEnabled(): Boolean
    fun setTrackingEnabled(tracked: Boolean)
    /**
     * isTracked follows isTrackingEnabled; isPaused and isVisibleToUser default to false unless an
     * implementer overrides them.
     */
    val isTracked: Boolean
        get() = isTrackingEnabled()

    val isPaused: Boolean
        get() = false

    val isVisibleToUser: Boolean
        get() = false
}
