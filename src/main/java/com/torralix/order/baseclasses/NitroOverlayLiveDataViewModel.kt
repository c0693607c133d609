/*
 * View model that publishes overlay states through a single LiveData for the screen to observe.
 * Each method posts a fresh NitroOverlayData instead of changing the previous one. Every method
 * except hideOverlay wires the overlay's refresh action to onOverlayButtonClick, which subclasses
 * override.
 */
package com.torralix.order.baseclasses

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.application.FWApp
import com.torralix.order.util.ObservableViewModel
import com.zomato.commons.network2.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.interfaces.ViewListener

open class NitroOverlayLiveDataViewModel() : ObservableViewModel() {

    val overlayData = MutableLiveData<NitroOverlayData>()

    fun showProgress() {
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            refreshListener = ViewListener {
                onOverlayButtonClick()
            }
            visibility = 2
            progressBarType = 1
        }
    }

    fun showError() {
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            refreshListener = ViewListener {
                onOverlayButtonClick()
            }
            visibility = 1
            // The no-content type depends on connectivity at call time: 1 when the app context
            // reports a connection, 0 when it does not.
            noContentType = if (NetworkUtils.isConnected(FWApp.appContext)) 1 else 0
        }
    }

    fun showContent() {
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            refreshListener = ViewListener {
                onOverlayButtonClick()
            }
            visibility = 0
        }
    }

    /** The content shows: the overlay is gone (visibility 0). */
    fun hideOverlay() {
        // No refresh listener is set here, so the overlay posted by this method has no refresh
        // hook.
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            visibility = 0
        }
    }

    open fun showEmptyOverlay() {
        overlayData.value = NitroOverlayData().apply {
            sizeType = 1
            refreshListener = ViewListener {
                onOverlayButtonClick()
            }
            visibility = 1
            noContentType = 2
        }
    }

    /**
     * Does nothing by default; override it to handle the overlay's refresh action.
     */
    open fun onOverlayButtonClick() {
    }
}
