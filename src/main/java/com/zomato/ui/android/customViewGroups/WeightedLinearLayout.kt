/*
 * Both child-adding paths call LinearLayout first and then set the weight on the params object
 * they were given.
 */
package com.zomato.ui.android.customViewGroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** A [LinearLayout] that gives every added child a weight of 1. */
class WeightedLinearLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, set, defStyleAttr) {

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only params that are LinearLayout LayoutParams get the weight; other types, or null, are
        // left unchanged.
        super.addView(view, index, params)

        (params as? LayoutParams)?.weight = 1.0f
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?,
                                 preventRequestLayout: Boolean): Boolean {
        val wasAdded: Boolean = super.addViewInLayout(child, index, params, preventRequestLayout)
        // The weight is set only when the super call reports that the child was added.
        if (wasAdded) {
            (params as? LayoutParams)?.weight = 1.0f
        }
        return wasAdded
    }

}
