package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

/**
 * This view draws a dotted line in the view like this:
 * -------------------------------------
 * |  ------------------------------
 *
 * According to the layout config it finds out the height and draws a circle at the end and start of
 * the view. The views contained as the child will be hidden beyond the drawn points.
 *
 */
class ZTicketView : RelativeLayout, DataBindable<ImageTextSnippetDataType10> {

    // Paint to draw the dashed line stroke
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Paint used to define the clipping area. Needed to drop intersection of two paints.
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // y co-ord at which the line will be drawn
    private var anchorY : Float = -1f

    // Attrs
    private var dashColor : Int = 0
    private var dashSize : Float = 0f
    private var dashWidth : Float = 0f
    private var circleRadius : Float = 0f
    private var anchorId : Int = NO_ANCHOR

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs : AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // Clipping cannot be done directly on a non-HW accelerated view. So we need to set the layer
        // to be drawn as if its HW accelerated, then draw on it and then push the output onto the canvas.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // Parse attrs and init vars
        val parsedAttrs = context.obtainStyledAttributes(attrs, R.styleable.ZTicketView)
        try {
            dashColor = parsedAttrs.getColor(R.styleable.ZTicketView_tv_dashColor,
                    resources.getColor(R.color.sushi_grey_300))
            dashSize = parsedAttrs.getDimension(R.styleable.ZTicketView_tv_dashSize,
                    DEFAULT_DASH_SIZE.toPx().toFloat())
            dashWidth = parsedAttrs.getDimension(R.styleable.ZTicketView_tv_dashWidth,
                    DEFAULT_DASH_WIDTH.toPx().toFloat())
            circleRadius = parsedAttrs.getDimension(R.styleable.ZTicketView_tv_circleRadius,
                    DEFAULT_CIRCLE_RADIUS.toPx().toFloat())
            anchorId = parsedAttrs.getResourceId(R.styleable.ZTicketView_tv_anchor, NO_ANCHOR)

        } finally {
            parsedAttrs.recycle()
        }

        dashPaint.color = dashColor
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = dashSize
        // Dashes and gaps are the same length. The default 3 dp at density 2 gives a 6 px dash
        // followed by a 6 px gap.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)

        // CLEAR erases to transparent instead of painting a colour. On the hardware layer this
        // cuts holes in whatever the children drew.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint.isAntiAlias = true
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.save()

        // Children are drawn first so the line and the clearing circles land on top of them. That
        // is what hides child content inside the notches.
        super.dispatchDraw(canvas)

        // Custom drawing goes here for ticket view
        drawTicket(canvas)

        canvas?.restore()
    }

    private fun drawTicket(canvas : Canvas?) {
       updateAnchor()

       // anchorY stays -1 until an anchor view has been found, so nothing is drawn before that.
       if(anchorY != -1f && canvas != null) {
           // The line is inset by DEFAULT_LINE_MARGIN dp on each side, e.g. 24 px per side at
           // density 2.
           canvas.drawLine(DEFAULT_LINE_MARGIN.toPx().toFloat(), anchorY,
                   canvas.width.toFloat() - DEFAULT_LINE_MARGIN.toPx(), anchorY, dashPaint)

           //Draw the clipping circles at the ends of the line
           canvas.drawCircle(0f, anchorY, circleRadius, clearPaint)
           // Circles are centred on the left and right edges, so only half of each falls inside
           // the view. This cuts semicircular notches of circleRadius.
           canvas.drawCircle(canvas.width.toFloat(), anchorY, circleRadius, clearPaint)
       }
    }

    /**
     * Updates the anchor point at which the line is to be drawn.
     */
    private fun updateAnchor() {
        // If no descendant matches anchorId, the earlier anchorY is kept.
        findViewById<View>(anchorId)?.let {
            val drawingBound = Rect()
            it.getDrawingRect(drawingBound)
            // Maps the anchor's rect into this layout's coordinates, so bottom is correct even
            // when the anchor is nested.
            offsetDescendantRectToMyCoords(it, drawingBound)

            anchorY = drawingBound.bottom.toFloat()
        }
    }

    /**
     * Converts a dp value to whole pixels, rounding up. Zero stays 0. Example: 1.5 dp at density
     * 2.75 gives 4.125, which becomes 5 px.
     */
    private fun Float.toPx(): Int {
        return if (this == 0f) 0 else kotlin.math.ceil((
                this * resources.displayMetrics.density).toDouble()).toInt()
    }

    companion object {
        private const val NO_ANCHOR = -1

        private const val DEFAULT_CIRCLE_RADIUS = 9f
        private const val DEFAULT_LINE_MARGIN = 12f
        private const val DEFAULT_DASH_SIZE = 1.5f
        private const val DEFAULT_DASH_WIDTH = 3f

    }

    override fun setData(data: ImageTextSnippetDataType10?) {

    }
}
