/*
 * Animates a rounded-rectangle spotlight that opens sideways from the target's center x, driven by
 * repeated draw calls. Before start(), left and right move outward by leftStep each frame until
 * they reach the bounds, clearing the rectangle with erasePaint and firing the expand callback
 * once. start() makes leftStep negative so both edges close back to the center while the shape
 * fills with the color at rising alpha, firing shrinkCallback once. The rectangle is padded 16 px
 * on every side, and draw returns false once both edges have settled.
 */
package com.zomato.ui.android.tour.reveal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.graphics.ColorUtils
import com.zomato.ui.android.tour.target.SpotlightTarget

class RectRevealEffect(
        val duration: Long,
        val target: SpotlightTarget,
        private val cornerRadius: Float,
        val color: Int) : TourEffect {

    private val paint = Paint()

    /**
     * Both edges start at the center x, so the first frames draw a thin sliver.
     */
    private var left = getCenterX()
    private var right = getCenterX()

    // Horizontal change per draw call, with the duration split into steps of 16
    var leftStep = (getCenterX() - target.bounds.left)  / (duration / 16)

    private var animating = false

    private var alpha = 0
    private var alphaStep = 0

    var shrinkCallback = {}

    private var expandCallback = {}

    init {
        paint.color = ColorUtils.setAlphaComponent(color, 0)
    }

    fun getCenterX(): Float{
        return target.center.x.toFloat()
    }

    override fun setExpandCallback(callback: () -> Unit) {
        expandCallback = callback
    }

    fun getExpandCallback(): () -> Unit = expandCallback

    override fun draw(canvas: Canvas, erasePaint: Paint): Boolean {

        val rect = target.bounds

        if(animating){

            alpha += alphaStep
            if(alpha > 255) alpha = 0xFF
            paint.color = ColorUtils.setAlphaComponent(paint.color, alpha)

            // With leftStep negative after start(), left moves right and right moves left, toward
            // the center.
            left -= leftStep
            right += leftStep

            if(left > getCenterX()) left = getCenterX()
            if(right < getCenterX()) right = getCenterX()

            // The erase pass clears the hole and the paint pass tints it with the growing alpha.
            canvas.drawRoundRect(
                    RectF(left - 16, rect.top - 16.toFloat(), right + 16, rect.bottom + 16.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    erasePaint
            )
            canvas.drawRoundRect(
                    RectF(left - 16, rect.top - 16.toFloat(), right + 16, rect.bottom + 16.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    paint
            )

            // Fires when either edge reaches the center; the frame loop continues until both have
            // arrived.
            if(left == getCenterX() || right == getCenterX()){
                shrinkCallback()
                shrinkCallback = {}
            }

            return !(left == getCenterX() && right == getCenterX())
        }else{
            // Edges are clamped to the target bounds, so a step that overshoots lands exactly on
            // them.
            left -= leftStep
            right += leftStep
            if(left < rect.left) left = rect.left.toFloat()
            if(right > rect.right) right = rect.right.toFloat()

            canvas.drawRoundRect(
                    RectF(left - 16, rect.top - 16.toFloat(), right + 16, rect.bottom + 16.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    erasePaint
            )

            if(left == rect.left.toFloat() || right == rect.right.toFloat()){
                expandCallback()
                expandCallback = {}
            }

            return !(left == rect.left.toFloat() && right == rect.right.toFloat())
        }
    }

    /**
     * Half the target height: a top of 100 and a bottom of 160 give 30.
     */
    override fun getRadius(): Float {
        val rect = target.bounds
        return (rect.bottom - rect.top) / 2f
    }

    /**
     * Uses the current left edge, so the collapse covers whatever width has opened; for example,
     * left 40 with center 100 over 320 gives -3 per frame.
     */
    override fun start() {
        leftStep = (left - getCenterX())  / (duration / 16)
        alphaStep = (Color.alpha(color) / (duration / 16)).toInt()
        animating = true
    }
}
