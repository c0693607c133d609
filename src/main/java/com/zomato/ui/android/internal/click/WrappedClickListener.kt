package com.zomato.ui.android.internal.click

import android.view.View

/**
 * A click listener that hands each click to a [Callback].
 */
class WrappedClickListener(private val callback: Callback) : View.OnClickListener {

    interface Callback {
        fun onClicked(view: View?)
    }

    override fun onClick(view: View?) {
        callback.onClicked(view)
    }
}
