package com.zomato.ui.android.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame that shows the header of the section at the top of a list. StickyItemDecoration tells
 * it which header position is on top; the screen fills the header through its DataCallback.
 */
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    interface DataCallback {
        fun onVisibilityChanged(visibility: Boolean)
        fun onPositionChanged(position: Int)
    }

    private var dataCallback: DataCallback? = null
    private var position = -1

    fun setDataCallback(callback: DataCallback?) {
        dataCallback = callback
    }

    fun show(position: Int) {
        if (this.position != position) {
            this.position = position
            dataCallback?.onPositionChanged(position)
        }
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            dataCallback?.onVisibilityChanged(true)
        }
    }

    fun hide() {
        position = -1
        if (visibility != GONE) {
            visibility = GONE
            dataCallback?.onVisibilityChanged(false)
        }
    }
}
