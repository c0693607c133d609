/*
 * Item decoration that asks an OffsetProvider for each child's offsets, using the child's adapter
 * position. Any side that is not Int.MIN_VALUE overrides the offset. If the provider is null or
 * returns null, the offsets come only from the base call.
 */
package com.zomato.ui.lib.utils.rv.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zomato.ui.lib.utils.rv.data.SpacingValues

class SpacingItemDecoration(private val offsetProvider: OffsetProvider?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation clears outRect to zero. For example, a result of left 16 with
        // the other three sides at Int.MIN_VALUE gives offsets of 16, 0, 0, 0.
        super.getItemOffsets(outRect, view, parent, state)
        // Can be RecyclerView.NO_POSITION for a view that is being removed, and the provider
        // receives that value as is.
        val position =
            parent.getChildAdapterPosition(view)
        // Int.MIN_VALUE marks a side that keeps its current offset
        offsetProvider?.getOffsets(position, view, parent)?.let {
            if (it.left != Int.MIN_VALUE) {
                outRect.left = it.left
            }
            if (it.right != Int.MIN_VALUE) {
                outRect.right = it.right
            }
            if (it.top != Int.MIN_VALUE) {
                outRect.top = it.top
            }
            if (it.bottom != Int.MIN_VALUE) {
                outRect.bottom = it.bottom
            }
        }
    }

    interface OffsetProvider {
        fun getOffsets(position: Int, view: View, parent: RecyclerView): SpacingValues?
    }
}
