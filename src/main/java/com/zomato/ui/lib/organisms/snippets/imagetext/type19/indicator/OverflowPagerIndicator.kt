package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * Row of page dots for a ViewPager: one dot a page, the current page drawn opaque and the others
 * faded. At most MAX_DOTS dots are drawn; with more pages the row scrolls so the current page
 * stays in view.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val dotGap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var pageCount = 0
    private var current = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun attachToViewPager(viewPager: ViewPager) {
        viewPager.removeOnPageChangeListener(pageListener)
        viewPager.addOnPageChangeListener(pageListener)
        pageCount = viewPager.adapter?.count ?: 0
        current = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = minOf(pageCount, MAX_DOTS)
        val width = (dots * dotSize + maxOf(dots - 1, 0) * dotGap).toInt() + paddingLeft + paddingRight
        val height = dotSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val dots = minOf(pageCount, MAX_DOTS)
        // The first dot shown: the current page stays inside the window of MAX_DOTS dots.
        val first = (current - dots + 1).coerceIn(0, maxOf(pageCount - dots, 0)).let { if (current < dots) 0 else it }
        val radius = dotSize / 2
        for (i in 0 until dots) {
            paint.alpha = if (first + i == current) 255 else 110
            canvas.drawCircle(paddingLeft + radius + i * (dotSize + dotGap), paddingTop + radius, radius, paint)
        }
    }

    companion object {
        private const val MAX_DOTS = 5
    }
}
