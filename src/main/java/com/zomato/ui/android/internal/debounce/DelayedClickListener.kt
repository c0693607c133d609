/*
 * Runs a callback after a fixed delay for each click that the base DebouncedClickListener, built
 * with 600L, lets through; the secondary constructor uses a 125 ms delay.
 */
package com.zomato.ui.android.internal.debounce

import android.os.Handler
import android.view.View
import com.zomato.ui.android.Helpers.DebouncedClickListener

class DelayedClickListener(private val delayMillis: Long, private val callback: DelayedClickCallback?) : DebouncedClickListener(600L) {

    public constructor(callback: DelayedClickCallback) : this(125L, callback)

    override fun onDebouncedClick(view: View?) {
        // Uses the view's own handler when the view has one, else a new Handler on the calling
        // thread's looper.
        val handler = if (view?.handler != null) view.handler else Handler()
        handler.postDelayed(Runnable { callback?.onDelayedClick(view) }, delayMillis)
    }

    fun interface DelayedClickCallback {
        fun onDelayedClick(view: View?)
    }

}
