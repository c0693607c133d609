/*
 * Image view that clips its content to a rounded rectangle or an oval through a view outline, and
 * can draw a border on top. Settings come from XML attributes in init and from the setters. Each
 * shape change stores the radius, oval state and corner flags on the view; updateOutline then
 * copies them into the RoundedOutlineProvider and invalidates the outline, so getOutline rebuilds
 * the shape from the padded bounds. One radius is shared by all rounded corners, and corner flags
 * are only ever added, never cleared. Border changes only redraw, since onDraw strokes the border
 * itself.
 */
package com.zomato.ui.android.ImageViews.round

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.support.annotation.RequiresApi
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.R

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class RoundedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int =  0
): AppCompatImageView(context, attrs, defStyle) {

    private var cornerRadius = 0f
    private var oval = false
    private val borderPaint: Paint
    private var borderVisible: Boolean = false
    // sides whose corners are rounded: 8 left, 4 top, 2 right, 1 bottom
    private var cornerFlags: Int = -16

    // also implements clipping
    private val outlineProvider = RoundedOutlineProvider(cornerFlags, 0f, oval)

    init {

        borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0)

        val cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0).toFloat()
        this.cornerRadius = if (cornerRadius > 0) cornerRadius else 0f

        var borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, 0).toFloat()
        borderWidth = if (borderWidth > 0) borderWidth else 0f
        borderPaint.strokeWidth = borderWidth

        borderPaint.color = typedArray.getColor(R.styleable.RoundedImageView_riv_border_color, ResourceHelper.getColor(R.color.sushi_color_grey))

        oval = typedArray.getBoolean(R.styleable.RoundedImageView_riv_oval, false)

        // An oval ignores the corner attributes. A riv_corner_radius above zero rounds all four
        // corners; otherwise each per-corner attribute above zero rounds its own corner.
        if (!oval) {
            if (this.cornerRadius == 0f) {
                val topLeft = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_left, 0).toFloat()
                val topRight = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_right, 0).toFloat()
                val bottomLeft = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, 0).toFloat()
                val bottomRight = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, 0).toFloat()
                this.cornerRadius = computeCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            } else {
                addCornerFlags(12)
                addCornerFlags(3)
                addCornerFlags(6)
                addCornerFlags(9)
            }
        }

        typedArray.recycle()

        setOutlineProvider(outlineProvider)
        // The view's drawing is clipped to whatever getOutline produces, and that clip is what
        // rounds the image.
        clipToOutline = true

        borderVisible = borderPaint.strokeWidth > 0

        updateOutline()
    }

    /**
     * Sets the side bits of each corner that has a positive radius and returns the largest radius,
     * which then applies to every flagged corner. With topLeft 8 and bottomRight 16, the flags
     * become 12 or 3 = 15, so all four sides are set and the outline rounds all four corners at
     * 16.
     */
    private fun computeCornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): Float {
        if (topLeft > 0) {
            addCornerFlags(12)
        }
        if (topRight > 0) {
            addCornerFlags(6)
        }
        if (bottomRight > 0) {
            addCornerFlags(3)
        }
        if (bottomLeft > 0) {
            addCornerFlags(9)
        }
        return Math.max(Math.max(topLeft, topRight), Math.max(bottomLeft, bottomRight))
    }

    /**
     * Must run after any change to the radius, oval state or flags, because the provider keeps its
     * own copies and only receives them here.
     */
    private fun updateOutline() {
        outlineProvider.setCornerFlags(cornerFlags)
        outlineProvider.setRadius(cornerRadius)
        outlineProvider.setOval(oval)
        invalidateOutline()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (borderVisible) {
            // The border follows the padded rectangle and uses the same radius as the outline.
            val left = paddingLeft.toFloat()
            val top = paddingTop.toFloat()
            val right = (width - paddingRight).toFloat()
            val bottom = (height - paddingBottom).toFloat()
            if (oval)
                // The oval covers the padded area, matching the clip. The stroke is
                // centred on the edge, so its outer half falls outside the clip.
                canvas?.drawOval(left, top, right, bottom, borderPaint)
            else
                canvas?.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, borderPaint)
        }
    }

    /**
     * Asks for the outline to be rebuilt whenever the image changes; the drawable and resource
     * setters below do the same.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        invalidateOutline()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        invalidateOutline()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        invalidateOutline()
    }

    fun getCornerRadius(): Float {
        return cornerRadius
    }

    fun setCornerRadius(radius: Float) {
        setCornerRadius(radius, radius, radius, radius)
    }

    /**
     * The flags are added to those already set, so corners rounded earlier stay rounded. The new
     * radius replaces the old one for all of them.
     */
    fun setCornerRadius(cornerFlags: Int, radius: Float) {
        this.cornerRadius = radius
        addCornerFlags(cornerFlags)
        updateOutline()
    }

    fun setCornerRadius(
            topLeft: Float,
            topRight: Float,
            bottomLeft: Float,
            bottomRight: Float) {
        this.cornerRadius = computeCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
        updateOutline()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        updateOutline()
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        invalidate()
    }

    /**
     * Shows the border even if the resolved width is zero, unlike the Float overload.
     */
    fun setBorderWidth(@DimenRes borderWidthResId: Int) {
        borderPaint.strokeWidth = ResourceHelper.getDimension(borderWidthResId)
        borderVisible = true
        invalidate()
    }

    fun setBorderWidth(borderWidth: Float) {
        borderPaint.strokeWidth = borderWidth
        borderVisible = borderWidth > 0
        invalidate()
    }

    private fun addCornerFlags(flag: Int) {
        cornerFlags = cornerFlags or flag
    }

    /**
     * Keeps its own radius, flags and oval state, which updateOutline fills in. The system calls
     * getOutline when the outline is invalidated.
     */
    class RoundedOutlineProvider(
            private var cornerFlags: Int,
            private var radius: Float,
            private var oval: Boolean
    ) : ViewOutlineProvider() {
        fun setRadius(radius: Float) {
            this.radius = radius
        }

        fun setCornerFlags(cornerFlags: Int) {
            this.cornerFlags = cornerFlags
        }

        fun setOval(oval: Boolean) {
            this.oval = oval
        }

        override fun getOutline(view: View?, outline: Outline?) {
            if (view != null) {
                val left = view.paddingLeft
                val top = view.paddingTop
                val right = view.width - view.paddingRight
                val bottom = view.height - view.paddingBottom
                // Falls back to an oval when the radius exceeds half the smaller padded side. For
                // a padded area of 100 by 60, a radius of 40 is above 30, so the outline is an
                // oval.
                if (oval || radius > Math.min(right - left, bottom - top) / 2f) {
                    outline?.setOval(left, top, right, bottom)
                } else {
                    // sides without the flag are pushed out by the radius so their corners stay square
                    val fixedLeft = if (!hasFlag(cornerFlags, 8)) left - radius.toInt() else left
                    val fixedTop = if (!hasFlag(cornerFlags, 4)) top - radius.toInt() else top
                    val fixedRight = if (!hasFlag(cornerFlags, 2)) right + radius.toInt() else right
                    val fixedBottom = if (!hasFlag(cornerFlags, 1)) bottom + radius.toInt() else bottom
                    outline?.setRoundRect(fixedLeft, fixedTop, fixedRight, fixedBottom, radius)
                }
            }
        }

        /**
         * True only when every bit of flag is already set in flags.
         */
        private fun hasFlag(flags: Int, flag: Int): Boolean {
            return flags or flag == flags
        }
    }
}
