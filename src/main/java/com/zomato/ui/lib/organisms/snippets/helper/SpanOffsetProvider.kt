/*
 * Computes grid spacing for SpacingItemDecoration: left and right come from the item's span index
 * and size, and top and bottom from optional per-position predicates. Sides that are not assigned
 * stay at Integer.MIN_VALUE, and all four stay there when the layout manager is not a
 * GridLayoutManager.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zomato.ui.lib.utils.rv.data.SpacingValues
import com.zomato.ui.lib.utils.rv.decoration.SpacingItemDecoration

open class SpanOffsetProvider(
    private val spacing: Int,
    private val shouldApplyOffset: (Int) -> Boolean = alwaysTrue,
    private val shouldApplyBottom: ((Int) -> Boolean)? = null,
    private val shouldApplyEnd: ((Int) -> Boolean)? = null
) : SpacingItemDecoration.OffsetProvider {

    companion object {
        private val alwaysTrue = { _: Int -> true }
    }

    override fun getOffsets(position: Int, view: View, parent: RecyclerView): SpacingValues {
        var leftOffset = Integer.MIN_VALUE
        var rightOffset = Integer.MIN_VALUE
        var topOffset = Integer.MIN_VALUE
        var bottomOffset = Integer.MIN_VALUE

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
            val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize

            val spanCount = layoutManager.spanCount

            if (shouldApplyOffset(position)) {
                // Vertical grids split spacing by span position: with 12 spans and spacing 24, a
                // half-width item at span 0 gets left 24 and right 12, and one at span 6 gets left
                // 12 and right 24, so each gap totals 24; horizontal grids put spacing on the left
                // only.
                leftOffset = if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                    ((1 - spanIndex.toDouble() / spanCount) * spacing).toInt()
                } else {
                    spacing
                }

                rightOffset = if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                    ((spanIndex + spanSize).toDouble() / spanCount * spacing).toInt()
                } else {
                    0
                }
            }

            // shouldApplyBottom controls the top offset, and only for vertical grids; when it is
            // null, top stays unset.
            if (layoutManager.orientation == GridLayoutManager.VERTICAL && shouldApplyBottom?.invoke(position) == true) {
                topOffset = spacing
            }

            // A null shouldApplyEnd counts as true, so bottom spacing applies by default in either
            // orientation.
            if (shouldApplyEnd?.invoke(position) == null || shouldApplyEnd.invoke(position)) {
                bottomOffset = spacing
            }
        }

        return object : SpacingValues {
            override val left = leftOffset
            override val right = rightOffset
            override val top = topOffset
            override val bottom = bottomOffset
        }
    }

}
