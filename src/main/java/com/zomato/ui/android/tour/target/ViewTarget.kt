package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/**
 * A view as a tour target, measured where it is in the window each time it is asked; a null view
 * is an empty target at the origin.
 */
class ViewTarget(override val view: View?) : SpotlightTarget {

    override val bounds: Rect
        get() {
            val v = view ?: return Rect()
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            return Rect(location[0], location[1], location[0] + v.width, location[1] + v.height)
        }

    override val center: Point
        get() {
            val rect = bounds
            return Point(rect.centerX(), rect.centerY())
        }
}
