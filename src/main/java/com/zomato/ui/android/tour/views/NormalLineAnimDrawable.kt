package com.zomato.ui.android.tour.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.zomato.ui.android.tour.model.SpotlightBounds

/**
 * Draws the tour's pointer lines, each from a bubble's anchor (x, y) to its end (endX, endY),
 * growing over lineAnimDuration; a dot of the given radius marks each finished line's end.
 */
class NormalLineAnimDrawable(private val paint: Paint, private val dotRadius: Float) : Drawable() {

    var lineAnimDuration: Long = 300
    private var points: List<SpotlightBounds> = emptyList()
    private var listener: Animator.AnimatorListener? = null
    private var fraction = 0f
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setPoints(points: List<SpotlightBounds>) {
        this.points = points
        invalidateSelf()
    }

    /** Told when the lines have finished growing. */
    fun setmListner(listener: Animator.AnimatorListener) {
        this.listener = listener
    }

    fun startLineAnim() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = lineAnimDuration
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidateSelf()
            }
            listener?.let { addListener(it) }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        for (p in points) {
            val x = p.x + (p.endX - p.x) * fraction
            val y = p.y + (p.endY - p.y) * fraction
            canvas.drawLine(p.x, p.y, x, y, paint)
            if (fraction >= 1f) {
                dotPaint.color = paint.color
                canvas.drawCircle(p.endX, p.endY, dotRadius, dotPaint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
