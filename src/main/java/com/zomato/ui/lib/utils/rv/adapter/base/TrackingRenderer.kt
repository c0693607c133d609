/*
 * Adds impression and tap tracking to any renderer whose items implement Trackable. On each full
 * bind, the impression is sent and a touch listener is attached to the holder's item view. Both go
 * through ConfigHolder.trackingSink, and nothing is sent while that sink is null. Subclasses must
 * call super because of @CallSuper.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.zomato.ui.lib.tracking.ConfigHolder
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.data.RenderData

abstract class TrackingRenderer<DATA : RenderData, VH : RecyclerView.ViewHolder?>(type: Class<out DATA>) : BaseRenderer<DATA, VH>(type) {

    @CallSuper
    open fun bind(item: DATA, holder: VH?) {
        if (item is Trackable) {
            trackImpression(item)
            attachTrackingListener(holder?.itemView, item)
        }
    }

    @CallSuper
    override fun bindWithPayloads(item: DATA, holder: VH?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
    }

    private fun attachTrackingListener(view: View?, trackable: Trackable?) {
        trackable?.let {
            view?.setOnTouchListener(TrackingTouchListener(it))
        }
    }

    private fun trackImpression(trackable: Trackable?) {
        trackable?.let {
            // Sends the impression only when both isVisibleToUser and isTrackingEnabled() are
            // false. It then turns tracking on, so another bind of the same object sends nothing
            // more.
            if (!it.isVisibleToUser && !it.isTrackingEnabled()) {
                it.setTrackingEnabled(true)
                ConfigHolder.trackingSink?.sendEvents(it.trackingData)
            }
        }
    }

    private class TrackingTouchListener(private val trackable: Trackable) : View.OnTouchListener {

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            var res = false
            // Only ACTION_UP is consumed; every other action returns false. On ACTION_UP, the tap
            // is tracked only if the view has a click listener and the trackable is not paused.
            // The click is then fired by hand. An up event on a view without a click listener
            // still returns true.
            if (event.action == MotionEvent.ACTION_UP) {
                res = true
                if (view.hasOnClickListeners()) {
                    if (!trackable.isPaused) {
                        ConfigHolder.trackingSink?.sendEventsBatch(trackable.trackingData)
                    }
                    view.callOnClick()
                }
            }
            return res
        }
    }
}
