/*
 * Draws its drawable scaled uniformly to cover the whole view, pinned at the top-left, by
 * rewriting the image matrix before each draw.
 */
package com.torralix.order.splash

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

class BottomCroppedImageView : ImageView {

    constructor(context: Context) : super(context) {
        initScaleType()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScaleType()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initScaleType()
    }

    private fun initScaleType() {
        scaleType = ScaleType.MATRIX
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        if (drawable != null) {
            val matrix = imageMatrix
            // Scale the image to cover the view; whatever overflows past the right or bottom edge is cropped
            val scaleX = width.toFloat() / drawable.intrinsicWidth
            var scaleY = height.toFloat() / drawable.intrinsicHeight
            // The larger ratio wins so both dimensions fill the view. For a 1080x1920 view and a
            // 1000x1000 drawable, 1.08 versus 1.92 gives 1.92, so the image is 1920 wide and 840
            // pixels are cut off on the right.
            if (scaleX > scaleY) {
                scaleY = scaleX
            }
            matrix.setScale(scaleY, scaleY, 0f, 0f)
            imageMatrix = matrix
        }
        super.onDraw(canvas)
    }
}
