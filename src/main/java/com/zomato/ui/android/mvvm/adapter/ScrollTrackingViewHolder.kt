/*
 * A binding view holder that, given a container provider, listens to its parent RecyclerView's
 * scrolls and has its visibility-tracking view model compare the container offset with the item's
 * screen top. Attaching reports the toggled visibility and adds the scroll listener. Detaching
 * reports true and removes the listener. Without a container provider no listener is added or
 * scroll tracked, though the detach report still runs.
 */
package com.zomato.ui.android.mvvm.adapter

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import com.zomato.commons.logging.DebugLogger
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ViewPositionProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.VisibilityTracker

abstract class ScrollTrackingViewHolder<DATA : ViewTypedItem, VIEW_MODEL : VisibilityTracker<DATA>>(
    binding: ViewDataBinding,
    viewModel: VIEW_MODEL,
    private val containerInfo: ContainerInfoProvider?
) : BindingViewHolder<DATA, VIEW_MODEL>(binding, viewModel), ViewAttachmentListener, ViewPositionProvider {

    /**
     * Reads the item view's screen location and returns the y value at index 1, which trackScroll
     * compares with the container offset.
     */
    override fun getTop(): Int {
        val positions = IntArray(2)
        itemView.getLocationOnScreen(positions)
        return positions[1]
    }

    override fun onViewAttached() {
        // With no container provider the holder neither reports on attach nor listens for scrolls.
        containerInfo?.let {
            val viewModel = viewModel as VisibilityTracker<DATA>
            viewModel.reportToggle()

            val rv = itemView.parent as? RecyclerView
            rv?.addOnScrollListener(scrollListener)
        }
    }

    override fun onViewDetached() {
        DebugLogger.logInfo("rvtest", "onDetachFromWindow")
        (viewModel as VisibilityTracker<DATA>).reportVisible()
        containerInfo?.let {
            val rv = itemView.parent as? RecyclerView
            rv?.removeOnScrollListener(scrollListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLogger.logInfo("rvtest", "onScrollStateChanged")
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            DebugLogger.logInfo("rvtest", "onScrolled")
            // Skips tracking once the item view has left the window.
            if (!itemView.isAttachedToWindow) return
            if (containerInfo != null) {
                viewModel.trackScroll(containerInfo, this@ScrollTrackingViewHolder)
            }
        }
    }
}
