/*
 * A plain View that sets its background to the default shimmer child colour once, at construction,
 * and adds no other drawing or behaviour.
 */
package com.zomato.ui.android.shimmer

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.android.ResourceIds

class ShimmerChildView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(getContext(), ResourceIds.Color2.default_shimmer_child_view_color))
    }
}
