/*
 * Attach and detach hooks; ScrollTrackingViewHolder uses them to start and stop scroll tracking.
 */
package com.zomato.ui.android.mvvm.adapter

interface ViewAttachmentListener {
    fun onViewAttached()
    fun onViewDetached()
}
