package com.zomato.ui.android.tour.anim

import android.content.res.Resources
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fades and measurements the tour's views share.
 */
object TourAnimations {

    /** An alpha animation from one opacity to another that keeps its end state. */
    fun fade(from: Float, to: Float, duration: Long,
             onAnimationStart: (() -> Unit)? = null,
             onAnimationEnd: (() -> Unit)? = null): Animation {
        return AlphaAnimation(from, to).apply {
            this.duration = duration
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    onAnimationStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animation) {
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /** The height in pixels the text takes at the given size (px) when wrapped at the width. */
    fun measureText(text: String, textSize: Float, width: Int): Int {
        if (width <= 0) return 0
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize }
        @Suppress("DEPRECATION")
        val layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return layout.height
    }

    /** Density-independent pixels to pixels. */
    fun dp(value: Int): Int {
        return Math.round(value * Resources.getSystem().displayMetrics.density)
    }
}
