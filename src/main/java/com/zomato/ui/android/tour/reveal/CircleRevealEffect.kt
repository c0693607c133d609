/*
 * Animates a circular spotlight around a target, driven by repeated draw calls. Before start(),
 * each draw grows a cleared circle toward computeMaxRadius() and fires the expand callback once on
 * reaching it. start() reverses the step, after which each draw shrinks the circle while filling
 * it with the color at rising opacity, firing shrinkCallback once at zero.
 */
package com.zomato.ui.android.tour.reveal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.graphics.ColorUtils
import com.zomato.ui.android.tour.target.SpotlightTarget

class CircleRevealEffect(
        val duration: Long,
        val target: SpotlightTarget,
        val color: Int) : TourEffect {

    private val paint = Paint()
    private var radius = 0f
    // Radius change per draw call, with the duration split into steps of 16
    var radiusStep = computeMaxRadius() / (duration / 16)

    private var animating = false

    private var alpha = 0
    private var alphaStep = 0

    var shrinkCallback = {}

    private var expandCallback = {}

    init {
        // Starts fully transparent; the alpha grows while the circle shrinks
        paint.color = ColorUtils.setAlphaComponent(color, 0)
    }

    fun getCenterX(): Float{
        return target.center.x.toFloat()
    }

    fun getCenterY(): Float{
        return target.center.y.toFloat()
    }

    /**
     * Averages half the width and half the height in integer math: 100x40 bounds give (50 + 20) /
     * 2 = 35.
     */
    fun computeMaxRadius(): Float{
        return ((Math.max(target.bounds.width() / 2, target.bounds.height() / 2) + Math.min(target.bounds.width() / 2, target.bounds.height() / 2)) / 2).toFloat()
    }

    override fun setExpandCallback(callback: () -> Unit) {
        expandCallback = callback
    }

    fun getExpandCallback(): () -> Unit = expandCallback

    override fun draw(canvas: Canvas, erasePaint: Paint): Boolean {

        val max = computeMaxRadius()

        // Empty bounds draw nothing and report the animation as finished.
        if(max == 0f){
            return false
        }

        if(animating){

            alpha += alphaStep
            if(alpha > 255) alpha = 0xFF
            paint.color = ColorUtils.setAlphaComponent(paint.color, alpha)

            radius += radiusStep

            if(radius < 0) radius = 0f

            canvas.drawCircle(getCenterX(), getCenterY(), radius, erasePaint)
            canvas.drawCircle(getCenterX(), getCenterY(), radius, paint)

            // The callback is replaced with an empty lambda so it runs only once.
            if(radius == 0f){
                shrinkCallback()
                shrinkCallback = {}
            }

            return radius != 0f
        }else{
            // Expanding only erases, so the mask shows a hole that grows to max.
            radius += radiusStep
            if(radius > max) radius = max

            canvas.drawCircle(getCenterX(), getCenterY(), radius, erasePaint)

            if(radius == max){
                expandCallback()
                expandCallback = {}
            }

            return radius != max
        }
    }


    override fun getRadius(): Float {
        return computeMaxRadius()
    }

    override fun start() {
        // Steps from the current radius down to zero, and alpha from 0 up to the color's alpha;
        // alphaStep is truncated, e.g. 255 / 20 = 12.
        radiusStep = (0f - radius) / (duration / 16)
        alphaStep = (Color.alpha(color) / (duration / 16)).toInt()
        animating = true
    }
}
