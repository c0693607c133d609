package com.zomato.ui.android.sticky

import android.graphics.Canvas
import android.support.v7.widget.RecyclerView

/**
 * Keeps the header above the first visible row in the StickyHeadContainer: the nearest row at or
 * before it whose view type is headerViewType.
 */
class StickyItemDecoration(
        private val container: StickyHeadContainer,
        private val headerViewType: Int,
        private val condition: Condition
) : RecyclerView.ItemDecoration() {

    interface Condition {
        fun isEnabled(): Boolean
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter
        val first = if (parent.childCount > 0) parent.getChildAdapterPosition(parent.getChildAt(0)) else RecyclerView.NO_POSITION
        if (adapter == null || first == RecyclerView.NO_POSITION || !condition.isEnabled()) {
            container.hide()
            return
        }
        for (position in minOf(first, adapter.itemCount - 1) downTo 0) {
            if (adapter.getItemViewType(position) == headerViewType) {
                container.show(position)
                return
            }
        }
        container.hide()
    }
}
