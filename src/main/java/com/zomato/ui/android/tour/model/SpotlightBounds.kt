package com.zomato.ui.android.tour.model

/**
 * Where a step's text bubble goes: (x, y) is its anchor and (endX, endY) the far end of the line
 * drawn to it.
 */
data class SpotlightBounds(val x: Float, val y: Float, val endX: Float, val endY: Float)
