/*
 * An item view model that turns scroll positions into a visibility flag kept by the subclass and
 * reports to an optional listener. trackScroll compares the container offset with the item's top,
 * by direction. In trackScroll and reportToggle the listener receives the negation of the flag.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.commons.logging.DebugLogger
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

abstract class VisibilityTracker<ITEM : ViewTypedItem>(private val listener: VisibilityListener?) :
    ItemViewModel<ITEM>() {

    protected fun getListener(): VisibilityListener? {
        return listener
    }

    abstract fun setVisible(visible: Boolean)
    abstract fun isVisible(): Boolean

    fun trackScroll(containerInfoProvider: ContainerInfoProvider, viewDataProvider: ViewPositionProvider) {
        DebugLogger.logInfo("rvtest", "onRvScrolled")
        when (containerInfoProvider.getDirection()) {
            ContainerInfoProvider.ScrollDirection.TOP -> {
                // Example: offset 100 and top 150 give 100 <= 150, so the flag becomes true and
                // the listener gets false; top 50 falls to the next branch. Equal values take this
                // branch.
                if (containerInfoProvider.getOffset() <= viewDataProvider.getTop()) {
                    // setVisible runs only on a change, but the listener hears every scroll event.
                    if (!isVisible()) {
                        setVisible(true)
                    }
                    getListener()?.onVisibilityChanged(false, getItem())
                } else if (containerInfoProvider.getOffset() >= viewDataProvider.getTop()) {
                    if (isVisible()) {
                        setVisible(false)
                    }
                    getListener()?.onVisibilityChanged(true, getItem())

                }
            }
            ContainerInfoProvider.ScrollDirection.BOTTOM -> {
                DebugLogger.logInfo(
                    "rvtest",
                    "previous visibility = ${isVisible()}view top = ${viewDataProvider.getTop()}"
                )
                // BOTTOM mirrors TOP: offset 800 with top 500 sets the flag true; top 900 sets it
                // false.
                if (containerInfoProvider.getOffset() >= viewDataProvider.getTop()) {
                    if (!isVisible()) {
                        setVisible(true)
                    }
                    getListener()?.onVisibilityChanged(false, getItem())
                } else if (containerInfoProvider.getOffset() <= viewDataProvider.getTop()) {
                    if (isVisible()) {
                        setVisible(false)
                    }
                    getListener()?.onVisibilityChanged(true, getItem())
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends true whatever the flag is; called on detach.
     */
    fun reportVisible() {
        getListener()?.onVisibilityChanged(true, getItem())
    }

    /**
     * Sends the negated flag without changing it; called on attach.
     */
    fun reportToggle() {
        getListener()?.onVisibilityChanged(!isVisible(), getItem())
    }

    interface VisibilityListener {
        fun onVisibilityChanged(holderVisibility: Boolean, itemData: ViewTypedItem?)
    }
}
