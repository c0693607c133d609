package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/**
 * What a tour step points at: its bounds and centre in window coordinates.
 */
interface SpotlightTarget {

    val view: View?

    val bounds: Rect

    val center: Point

    fun center(): Point = center

    fun centerX(): Float = center.x.toFloat()

    fun width(): Int = bounds.width()

    fun height(): Int = bounds.height()

    fun top(): Int = bounds.top

    fun bottom(): Int = bounds.bottom
}
