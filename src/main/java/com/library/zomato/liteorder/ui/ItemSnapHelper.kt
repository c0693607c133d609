/*
 * LinearSnapHelper variant that snaps items to the padded start edge of the RecyclerView rather
 * than its centre. findSnapView keeps the first visible item while at least half of it is showing
 * and otherwise picks the next one. It snaps nothing once the last item is fully visible.
 * calculateDistanceToFinalSnap then scrolls by the chosen item's offset from the start.
 * OrientationHelpers are created lazily and cached, one per axis.
 */
package com.library.zomato.liteorder.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View

class ItemSnapHelper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        // Example: a child with decorated start 40 px and start padding 16 px gives 24, scrolling
        // it 24 px so it lands on the padding edge; an axis that cannot scroll gets 0.
        out[0] = if (layoutManager.canScrollHorizontally()) distanceToStart(targetView, getHorizontalHelper(layoutManager)) else 0
        out[1] = if (layoutManager.canScrollVertically()) distanceToStart(targetView, getVerticalHelper(layoutManager)) else 0
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return when (layoutManager) {
            is LinearLayoutManager -> if (layoutManager.canScrollHorizontally()) {
                findSnapViewIn(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findSnapViewIn(layoutManager, getVerticalHelper(layoutManager))
            }
            else -> super.findSnapView(layoutManager)
        }
    }

    private fun distanceToStart(view: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(view) - helper.startAfterPadding
    }


    private fun findSnapViewIn(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return when {
            layoutManager is LinearLayoutManager -> {
                val firstChild = layoutManager.findFirstVisibleItemPosition()
                // Once the last item is fully visible, null is returned so no snap happens and the
                // list can rest at its end.
                val isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1

                if (firstChild == RecyclerView.NO_POSITION || isLastItem)
                    return null

                val child = layoutManager.findViewByPosition(firstChild)
                when {
                    // Example: for a 300 px child, a decorated end at 150 or more counts as at
                    // least half visible and the child is kept; at 120 the next position is chosen
                    // instead.
                    helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 &&
                            helper.getDecoratedEnd(child) > 0 -> child
                    // findViewByPosition returns null when that position has no attached view, and
                    // then no snap happens.
                    layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1 -> layoutManager.findViewByPosition(firstChild + 1)
                    else -> null
                }
            }
            else -> super.findSnapView(layoutManager)
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        // Created on the first call and reused afterwards, even if a different layoutManager is
        // passed later.
        return verticalHelper as OrientationHelper
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper as OrientationHelper

    }

}
