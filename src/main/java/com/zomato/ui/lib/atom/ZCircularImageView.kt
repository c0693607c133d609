/*
 * A circular image view whose size can be locked to a width-to-height ratio. Setting aspectRatio
 * requests a new layout, and onMeasure then rewrites one measured side from the other.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.support.annotation.StyleRes
import android.util.AttributeSet
import com.zomato.sushilib.atoms.imageviews.SushiCircleImageView

class ZCircularImageView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0) :
        SushiCircleImageView(ctx, set, defStyleAttr, defStyleRes) {

    companion object {
        private const val ASPECT_RATIO_NOT_DEFINED = -1f
    }

    var aspectRatio: Float = ASPECT_RATIO_NOT_DEFINED
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // When a ratio is set, width wins if it is known: width 300 with ratio 1.5 gives height
        // 200, and width 0 with height 150 gives width 225. If both sides are zero, the parent's
        // result is kept.
        aspectRatio.takeIf { it != ASPECT_RATIO_NOT_DEFINED }?.let {

            var measuredWidth = measuredWidth
            var measuredHeight = measuredHeight


            if (measuredWidth == 0 && measuredHeight == 0) return

            if (measuredWidth > 0) {
                measuredHeight = (measuredWidth / aspectRatio).toInt()
            } else {
                measuredWidth = (measuredHeight * aspectRatio).toInt()
            }

            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
