/*
 * Custom view that draws one dashed line through its centre, either horizontally or vertically.
 * Every constructor funnels into readAttributes, which reads dash length, gap, thickness, colour
 * and orientation from the DottedLineView styleable and builds a single stroke Paint. onDraw then
 * only picks the axis and draws across the full width or height.
 */
package com.torralix.order.dailymeal.mealplan.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.torralix.order.R

@Suppress("unused")
class DottedLineView : View {

    private var orientation: kotlin.Int = 0
    /**
     * These public values come from LinearLayout's constants and are compared against the
     * orientation attribute; any value other than the horizontal one draws a vertical line.
     */
    var ORIENTATION_HORIZONTAL: kotlin.Int = LinearLayout.HORIZONTAL
    var ORIENTATION_VERTICAL: kotlin.Int = LinearLayout.VERTICAL

    private var paint: Paint? = null

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs)
    }


    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val dashLength: Int
        val dashGap: Int
        val lineThickness: Int
        val color: Int
        if (attrs != null) {
            //using respective attributes set
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DottedLineView, 0, 0)
            try {
                // Attributes are read by index into the styleable array; the pixel defaults are a
                // 5 px dash, a 5 px gap, 3 px thickness and black.
                dashLength = a.getDimensionPixelSize(1, 5)
                dashGap = a.getDimensionPixelSize(2, 5)

                lineThickness = a.getDimensionPixelSize(3, 3)
                color = a.getColor(0, Color.BLACK)

                orientation = a.getInt(4, ORIENTATION_HORIZONTAL)
            } finally {
                // The TypedArray must be recycled even when a read throws, which is why this sits
                // in finally.
                a.recycle()
            }
        } else {
            // With no attributes, every paint value is zero: colour 0 is fully transparent, both
            // dash intervals are 0, and the orientation keeps its initial 0.
            dashGap = 0
            dashLength = 0
            lineThickness = 0
            color = 0
        }

        paint = Paint()
        paint?.let {
            it.isAntiAlias = true
            it.color = color
            it.style = Paint.Style.STROKE
            it.strokeWidth = lineThickness.toFloat()
            it.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
