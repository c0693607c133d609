/*
 * Shows one inflated child layout under the library's running shimmer effect. The init block reads
 * the shimmer_layout_id attribute and inflates that layout through setShimmerLayout. It then sets
 * the gradient, mask, background and angle and starts the animation; later setShimmerLayout calls
 * swap the child.
 */
package com.zomato.ui.android.shimmer

import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import io.supercharge.shimmerlayout.ShimmerLayout

class ShimmerView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : ShimmerLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so its null initializer runs before the init block inflates the first
     * child, and so does not wipe that child out.
     */
    private var contentView: View? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ShimmerLayout, 0, 0)

        @LayoutRes var layoutId = 0
        try {
            layoutId = typedArray.getResourceId(ResourceIds.StyleableIds.ShimmerLayout_shimmer_layout_id, 0)
        } finally {
            typedArray.recycle()
            setShimmerLayout(layoutId)
        }

        setGradientCenterColorWidth(0.1f);
        setMaskWidth(0.5f);
        startShimmerAnimation()
        setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_white))
        setShimmerAngle(0);
    }

    fun setShimmerLayout(@LayoutRes layoutId: Int) {

        val finalTag: Any

        // The tag holds the id of the layout that is currently inflated
        val contentViewTag = contentView?.tag

        finalTag = if(contentViewTag != null) {
            contentViewTag
        } else {
            0
        }

        // The tag holds a boxed Int, so == compares values; with no child yet the tag counts as 0,
        // so a request for id 0 inflates nothing.
        if(finalTag == layoutId){
            return
        }

        removeAllViews()
        contentView = LayoutInflater.from(context).inflate(layoutId, this, false)
        contentView?.tag = layoutId
        addView(contentView)
    }
}
