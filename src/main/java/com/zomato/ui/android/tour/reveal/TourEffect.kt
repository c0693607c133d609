package com.zomato.ui.android.tour.reveal

import android.graphics.Canvas
import android.graphics.Paint

interface TourEffect {

    // Draws one frame; returns true while the animation still needs more frames
    fun draw(canvas: Canvas, erasePaint: Paint): Boolean

    /**
     * Both effects switch from expanding to shrinking here, starting from their current size.
     */
    fun start()

    fun setExpandCallback(callback: () -> Unit)

    fun getRadius(): Float
}
