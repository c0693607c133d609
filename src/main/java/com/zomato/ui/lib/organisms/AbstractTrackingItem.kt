/*
 * Gives Trackable items a trackingData list, which Gson reads from tracking_data or from the
 * alternate key tracking, and a mutable tracked flag, false by default, that backs the enabled
 * getter and setter.
 */
package com.zomato.ui.lib.organisms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData

abstract class AbstractTrackingItem(
    @SerializedName(value = "tracking_data", alternate = ["tracking"])
    @Expose
    override val trackingData: List<TrackingData>? = null,
    private var tracked: Boolean = false
) : Trackable {

    override fun isTrackingEnabled(): Boolean = tracked

    override fun setTrackingEnabled(value: Boolean) {
        tracked = value
    }
}
