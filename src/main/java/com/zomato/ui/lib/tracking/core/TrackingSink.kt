/*
 * Accepts nullable lists of tracking events through a batched send call or a plain send call.
 */
package com.zomato.ui.lib.tracking.core

import com.zomato.ui.lib.uitracking.TrackingData

interface TrackingSink {
    fun sendEventsBatch(events: List<TrackingData>?)
    fun sendEvents(events: List<TrackingData>?)
}
