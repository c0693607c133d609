/*
 * A swipe-to-confirm button that inflates its own layout and drives an overlay, a text label and
 * an arrow icon from the horizontal finger position. Touches go first to a GestureDetector: a tap
 * reports onHide, and scrolling feeds the finger x into applySwipeProgress. On release,
 * handleRelease picks between animating back to the start or on to the full width. Reaching the
 * end sets locked, which from then on swallows every touch and pins the visuals in their finished
 * state before onShow is reported. The enabled flag gates all of this and is checked in each
 * handler.
 */
package com.zomato.ui.lib.atom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.lib.R
import kotlin.math.min

class ZSwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CornerRadiusView {

    /**
     * The single running progress animation, kept so a new drag or animation can cancel it before
     * starting its own.
     */
    private var animator: ValueAnimator? = null
    // Set once a swipe completes; further touches are ignored
    private var locked: Boolean = false
    private var listener: VisibilityListener? = null

    /**
     * Gates taps, drags and release handling; it is kept apart from View.isEnabled and changed
     * only through setIsEnabled and the styled attribute.
     */
    private var enabled: Boolean = true

    private val defaultColor = ContextCompat.getColor(context, R.color.sushi_red_500)
    private val defaultSwipeIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_swipe_right_arrow)
    @ColorInt
    private var backgroundColor: Int = defaultColor
    private var buttonText: String? = null
    private var backgroundDrawable: Drawable? = null
    private var swipeIcon: Drawable? = null

    /**
     * Icon's left margin as read on ACTION_DOWN, captured before applySwipeProgress zeroes the
     * margin and used to offset the icon's translation.
     */
    private var iconMarginStart: Int = 0

    init {
        View.inflate(context, R.layout.layout_swipe_button, this)

        // Styled attributes are read only when the context has a theme; otherwise the layout keeps
        // its inflated defaults.
        context.theme?.let {
            val a = it.obtainStyledAttributes(attrs, R.styleable.ZSwipeButton, defStyleAttr, 0)
            if (a != null) {
                cornerRadius = a.getDimension(R.styleable.ZSwipeButton_cornerRadius,
                    resources.getDimension(R.dimen.corner_radius_base))
                enabled = a.getBoolean(R.styleable.ZSwipeButton_isEnabled, true)
                buttonText = a.getString(R.styleable.ZSwipeButton_buttonText)
                backgroundColor = a.getColor(R.styleable.ZSwipeButton_backgroundColor, defaultColor)
                backgroundDrawable = a.getDrawable(R.styleable.ZSwipeButton_backgroundDrawable)

                val icon = a.getDrawable(R.styleable.ZSwipeButton_swipeImage)
                swipeIcon = icon ?: defaultSwipeIcon

                // Views are filled before the disabled state is applied, so a disabled button
                // still ends up grey and with its icon hidden.
                updateViews()
                if (!enabled) setIsEnabled(enabled)
                a.recycle()
            }
        }
    }

    private fun updateViews() {
        buttonText?.let { buttonText ->
            findViewById<ZTextView?>(R.id.swipe_text)?.text = buttonText
        }
        // A background drawable takes priority; the plain colour is used only when no drawable was
        // supplied.
        backgroundDrawable?.let { backgroundDrawable ->
            findViewById<View?>(R.id.swipe_button_background)?.background = backgroundDrawable
        } ?: run {
            findViewById<View?>(R.id.swipe_button_background)?.setBackgroundColor(backgroundColor)
        }
        findViewById<AppCompatImageView?>(R.id.icon)?.setImageDrawable(swipeIcon)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once locked after a completed swipe, every touch is consumed and does nothing.
        if (locked) {
            return true
        }
        // The detector's onDown returns false, so ACTION_DOWN always falls through to the margin
        // capture below; a tap or drag step is consumed here instead.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val icon = findViewById<AppCompatImageView>(R.id.icon)
                val layoutParams = icon.layoutParams as FrameLayout.LayoutParams
                iconMarginStart = layoutParams.leftMargin
            }
            // After a drag onSingleTapUp is not fired and onFling returns false, so the release
            // reaches here with the lift-off x.
            MotionEvent.ACTION_UP -> {
                if (enabled) handleRelease(event.x)
            }
            MotionEvent.ACTION_CANCEL -> {
                if (enabled) animateToStart()
            }
        }
        return true
    }

    fun setListener(listener: VisibilityListener) {
        this.listener = listener
    }

    /**
     * Long press is turned off so that holding the finger still and then dragging keeps producing
     * scroll events.
     */
    private val gestureDetector = GestureDetector(context,
        object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (enabled) {
                    listener?.onHide()
                    return true
                }
                return false
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (enabled) {
                    cancelAnimation()
                    applySwipeProgress(e2.x)
                    return true
                }
                return false
            }
        }).apply { setIsLongpressEnabled(false) }

    /**
     * Maps a finger x in pixels to the visuals. With width 400 and progress 200, the overlay alpha
     * is 0.5 and the text alpha is 0.5. The overlay width is progress minus the overlay's x,
     * capped at the background width. With a 16px start margin, the icon translationX is 200 - 32
     * = 168.
     */
    private fun applySwipeProgress(progress: Float) {
        if (!locked) {
            findViewById<View?>(R.id.overlay_view)?.alpha = progress / width

            val overlay = findViewById<View>(R.id.overlay_view)
            val layoutParams: ViewGroup.LayoutParams = overlay.layoutParams
            layoutParams.width = min(progress - overlay.x,
                    findViewById<View>(R.id.swipe_button_background).width.toFloat()).toInt()
            overlay.requestLayout()

            val swipeText = findViewById<ZTextView>(R.id.swipe_text)
            swipeText.alpha = 1 - overlay.alpha

            val icon = findViewById<AppCompatImageView>(R.id.icon)
            (icon.layoutParams as FrameLayout.LayoutParams).leftMargin = 0
            // A zero-length animator sets translationX at once; a progress of exactly 0 puts the
            // icon back at 0 rather than at minus twice the margin.
            val transAnim = ObjectAnimator.ofFloat(
                    icon, "translationX", if (progress == 0f) 0f else progress - iconMarginStart * 2)
            transAnim.duration = 0
            transAnim.start()
        } else {
            // Locked state: the overlay is stretched to full width but fully transparent, and the
            // text and icon are hidden.
            val overlay = findViewById<View>(R.id.overlay_view) as View
            overlay.alpha = 0f
            val overlayLayoutParams = overlay.layoutParams
            overlayLayoutParams.width = findViewById<View>(R.id.swipe_button_background).width
            overlay.requestLayout()

            (findViewById<ZTextView>(R.id.swipe_text) as ZTextView).alpha = 0f

            (findViewById<AppCompatImageView>(R.id.icon) as AppCompatImageView).visibility = View.INVISIBLE
        }
    }

    private fun cancelAnimation() {
        animator?.cancel()
    }

    private fun handleRelease(x: Float) {
        // With a width of 400, releasing past x = 360 completes the swipe and anything shorter
        // springs back.
        if (x > width * Z_SWIPE_THRESHOLD) {
            animateToEnd(x)
        } else {
            animateToStart()
        }
    }

    private fun animateToStart() {
        cancelAnimation()
        // Animates from the overlay's current width down to 0 over 300 ms, so the visuals retreat
        // from wherever the drag left them.
        animator = ValueAnimator.ofFloat(findViewById<View>(R.id.overlay_view).width.toFloat()
                , 0f)?.apply {
            addUpdateListener {
                applySwipeProgress(it.animatedValue as Float)
            }
            duration = 300
            start()
        }
        findViewById<AppCompatImageView?>(R.id.icon)?.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.icon), "translationX", 0f
        ).apply { duration = 0 }.start()
    }

    private fun animateToEnd(x: Float) {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(x, findViewById<View>(R.id.swipe_button_background).width.toFloat())?.apply {
            addUpdateListener {
                applySwipeProgress(it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                // The lock is set before animateToStart so that its frames take the locked branch
                // of applySwipeProgress, and only then is the listener told.
                override fun onAnimationEnd(animation: Animator) {
                    locked = true
                    animateToStart()
                    listener?.onShow()
                }
            })
            duration = 200
            start()
        }
    }

    fun setButtonBackgroundColor(color: Int) {
        backgroundColor = color
        findViewById<View>(R.id.swipe_button_background).setBackgroundColor(backgroundColor)
    }

    fun setButtonBackgroundDrawable(drawable: Drawable) {
        backgroundDrawable = drawable
        findViewById<View>(R.id.swipe_button_background).background = backgroundDrawable
    }

    fun setButtonCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setButtonText(text: String) {
        findViewById<ZTextView>(R.id.swipe_text).text = text
    }

    /**
     * Disabling shows a grey background and removes the icon from layout; enabling restores
     * backgroundColor as a plain colour and shows the icon.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        if (enabled) {
            findViewById<View?>(R.id.swipe_button_background)?.setBackgroundColor(backgroundColor)
            findViewById<AppCompatImageView?>(R.id.icon)?.visibility = View.VISIBLE
        } else {
            findViewById<View?>(R.id.swipe_button_background)?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.sushi_grey_400))
            findViewById<AppCompatImageView?>(R.id.icon)?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Fraction of the view width a release must pass to count as a completed swipe.
         */
        private const val Z_SWIPE_THRESHOLD = .9
    }

}
