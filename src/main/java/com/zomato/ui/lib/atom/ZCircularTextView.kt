/*
 * A text view drawn over two concentric circles: an outer stroke-colored disk and an inner
 * solid-colored disk inset by strokeWidth, with the text painted on top by super.draw.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.StyleRes
import android.util.AttributeSet

class ZCircularTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:
    Int = 0, @StyleRes defStyleRes: Int =
            0) : ZTextView(context, attrs, defStyleAttr, defStyleRes) {
    private var strokeWidth: Float = 0.toFloat()
    internal var strokeColor: Int = 0
    internal var solidColor: Int = 0

    override fun draw(canvas: Canvas) {
        val colorPaint = Paint()
        colorPaint.color = solidColor
        colorPaint.flags = Paint.ANTI_ALIAS_FLAG
        val strokePaint = Paint()
        strokePaint.color = strokeColor
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        var h = height
        val w = width

        // h becomes the larger of height and width, so the circle covers the wider side. For
        // example, width 50 and height 40 give h 50 and, by integer division, radius 25.
        if (h <= w) {
            h = w
        }

        val radius = h / 2
        height = h
        width = h
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), strokePaint)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius - strokeWidth, colorPaint)
        super.draw(canvas)
    }

    fun setStrokeWidth(dp: Int) {
        // Converts dp to pixels: 2 dp at density 3 gives 6 px, so an outer radius of 25 leaves an
        // inner disk of radius 19.
        strokeWidth = dp * context.resources.displayMetrics.density
    }

    fun setStrokeColor(color: String) {
        strokeColor = Color.parseColor(color)
    }

    fun setSolidColor(color: String) {
        solidColor = Color.parseColor(color)
    }

    fun setSolidColor(solidColor: Int) {
        this.solidColor = solidColor
    }
}
