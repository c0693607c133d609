/*
 * Declares what a tracked object exposes: its tracking data, an on/off switch, and paused and
 * visible flags that default to false.
 */
package com.zomato.ui.lib.uitracking

interface Trackable {
    val trackingData: List<TrackingData>?
    fun isTrackingEnabled(): Boolean
    fun setTrackingEnabled(tracked: Boolean)
    val isPaused: Boolean
        get() = false

    val isVisibleToUser: Boolean
        get() = false
}
