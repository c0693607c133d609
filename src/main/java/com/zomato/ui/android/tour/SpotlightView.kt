/*
 * A full-screen overlay that masks the screen, cuts a circular or rounded-rect hole around each
 * target in a queue of tour steps, draws an animated dashed line and shows a title, subtitle and
 * next button beside the hole. Call start() first, optionally setIntroButton(), then show().
 * show() either displays an intro card or polls the first step. Each step builds a reveal effect
 * whose expand callback runs bindStep(), which rebuilds and positions the text. Background taps
 * and the next button either advance to the next step or exit; skip and back exit early.
 * disableTouch and animating are shared gates that every input path checks, and stepIndex counts
 * the steps reported to the listeners.
 */
package com.zomato.ui.android.tour

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.internal.click.WrappedClickListener
import com.zomato.ui.android.nitro.TextViewNew.NitroIconFontTextView
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView
import com.zomato.ui.android.tour.target.SpotlightTarget
import com.zomato.ui.android.tour.target.ViewTarget
import com.zomato.ui.android.tour.anim.TourAnimations
import com.zomato.ui.android.tour.model.SpotlightBounds
import com.zomato.ui.android.tour.model.SpotlightConfig
import com.zomato.ui.android.tour.model.TourLayer
import com.zomato.ui.android.tour.model.TourStep
import com.zomato.ui.android.tour.reveal.CircleRevealEffect
import com.zomato.ui.android.tour.reveal.RectRevealEffect
import com.zomato.ui.android.tour.reveal.TourEffect
import com.zomato.ui.android.tour.views.NormalLineAnimDrawable

import java.util.LinkedList
import java.util.Queue

class SpotlightView : FrameLayout {
    /**
     * Each constructor makes the view focusable and takes focus so that dispatchKeyEvent receives
     * the back key.
     */
    constructor(context: Context) : super(context) {
        requestInputFocus()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        requestInputFocus()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        requestInputFocus()
    }

    /**
     * Must run before show(). Clearing willNotDraw lets onDraw run for this ViewGroup. The
     * hardware layer gives the CLEAR paint an offscreen buffer to erase, so the hole shows what
     * lies beneath this view.
     */
    fun start(config: SpotlightConfig, steps: Queue<TourStep>) {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Stays invisible until animateIn fades it in.
        visibility = View.INVISIBLE
        // config is assigned before the build methods because all of them, and initPaints, read
        // sizes and colours from it.
        this.config = config
        this.steps = steps
        stepIndex = 0
        buildSkipButton()
        buildIntroViews()
        buildTextViews()
        bindIntroButton()
        bindNextButton()
        initPaints()
    }

    /**
     * Takes effect only if called before show(), which checks hasButton and applies the icon and
     * text at that point.
     */
    fun setIntroButton(iconRes: Int, buttonText: String) {
        hasButton = true
        buttonIconRes = iconRes
        this.buttonText = buttonText
    }

    /**
     * With an intro card, animating stays true and blocks background taps until fadeOutIntro
     * clears it. Without one, the first step is polled at once. animateIn runs in both cases.
     */
    fun show() {
        if (hasButton) {
            animating = true
            // Context.getDrawable(int) exists only from API 21, so older devices go through
            // ResourceHelper.
            if (Build.VERSION.SDK_INT >= 21)
                introImage?.setImageDrawable(context.getDrawable(buttonIconRes))
            else
                introImage?.setImageDrawable(ResourceHelper.getDrawable(buttonIconRes))

            introButton?.text = buttonText
            addView(introContainer, introParams)
        } else {
            advanceStep()
        }
        animateIn()
    }

    /**
     * The skip button is created hidden and is only added to the view in animateIn, when
     * config.canSkip is true.
     */
    private fun buildSkipButton() {
        skipButton = NitroTextView(context)
        skipButton?.apply {
            setTextViewType(13)
            if (Build.VERSION.SDK_INT >= 21) {
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                        ResourceIds.Animators.scale_animator)
            }
            isAllCaps = false
            // The view is not laid out yet, so setting y acts as a downward translation of
            // circleRadius on top of the top margin.
            y = config.circleRadius.toFloat()
            setTextColor(config.nextButtonColor)
            text = context.getString(ResourceIds.StringResources.skip)
            background = if (Build.VERSION.SDK_INT >= 21)
                context.getDrawable(ResourceIds.Drawable2.tour_button_background)
            else
                ResourceHelper.getDrawable(ResourceIds.Drawable2.tour_button_background)
            val padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_skip_button_padding)
            // Horizontal padding is 1.5 times the vertical padding; a padding of 10 gives 15 on
            // the left and right and 10 on the top and bottom.
            setPadding((padding * 1.5).toInt(), padding, (padding * 1.5).toInt(), padding)
            // Disables itself and all touch so a second tap cannot fire. It reports the current
            // stepIndex without incrementing it, then exits without success, so nextListener and
            // finishListener are not called.
            setOnClickListener {
                it.isEnabled = false
                disableTouch = true
                skipListener(stepIndex)
                exitWith(false)
            }
            visibility = GONE
        }

        skipButtonParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).also {
            val margin = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_skip_button_margin)
            it.setMargins(margin, margin, margin, margin)
            // Skip button sits in the top end corner
            it.gravity = Gravity.END or Gravity.TOP
        }
    }

    @SuppressLint("NewApi")
    private fun buildIntroViews() {
        introButtonParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).also {
            it.weight = 1f
            it.gravity = Gravity.CENTER_HORIZONTAL
            val margin = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_intro_next_button_margin)
            it.setMargins(margin, margin, margin, margin)
        }

        // The intro image is a square whose side is a third of the screen height from the system
        // display metrics, not this view's size; a screen 1920 px tall gives 640 × 640.
        var params_width_height: Int = Resources.getSystem().displayMetrics.heightPixels / 3
        var params_height_width: Int = Resources.getSystem().displayMetrics.heightPixels / 3
        introImageParams = LinearLayout.LayoutParams(params_width_height, params_height_width).also {
            it.weight = 1f
            it.gravity = Gravity.CENTER_HORIZONTAL
        }

        introParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
        }
        introButton = NitroTextView(context).apply {
            setTextViewType(13)
            if (Build.VERSION.SDK_INT >= 21) {
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                        ResourceIds.Animators.scale_animator)
            }
            isAllCaps = false
            // buttonText is whatever it was when start() ran; show() sets the text again.
            text = buttonText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.nextButtonSize)
            setTextColor(config.nextButtonColor)
            if (Build.VERSION.SDK_INT >= 21) {
                background = context.getDrawable(ResourceIds.Drawable2.tour_button_background)
            } else {
                background = ResourceHelper.getDrawable(ResourceIds.Drawable2.tour_button_background)
            }
            val padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_intro_next_button_padding)
            setPadding((padding * 1.5f).toInt(), padding, (padding * 1.5f).toInt(), padding)
        }
        introImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_intro_image_view_padding)
        introImage?.setPadding(padding, padding, padding, padding)
        // Stacks the image above the button. The whole card is centred in this view through
        // introParams.
        introContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(introImage, introImageParams)
            addView(introButton, introButtonParams)
        }
    }

    /**
     * Runs from start() and again from every bindStep(). Each step therefore gets fresh views and
     * fresh params, so changes that positionBubble made for the previous step do not carry over.
     */
    @SuppressLint("NewApi")
    private fun buildTextViews() {
        overlayParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        contentParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        titleParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        subtitleParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        nextButtonParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_next_button_margin)
            // The top margin is half of the other three.
            setMargins(margin, margin / 2, margin, margin)
        }
        val textMargin = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_title_subtitle_margin)

        titleParams?.leftMargin = textMargin
        titleParams?.rightMargin = textMargin

        // The subtitle sits a quarter of the text margin below the title; a margin of 16 gives 4.
        subtitleParams?.topMargin = textMargin / 4
        subtitleParams?.leftMargin = textMargin
        subtitleParams?.rightMargin = textMargin

        // This full-screen view has no content of its own; bindStep sets its background to the
        // line drawable.
        overlay = View(context)

        textContainer = LinearLayout(context)
        titleView = NitroTextView(context)
        subtitleView = NitroTextView(context)
        nextButton = NitroIconFontTextView(context)

        textContainer?.apply {
            orientation = LinearLayout.VERTICAL
        }

        titleView?.apply {
            setTextViewType(5)
            isAllCaps = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleSize)
            setTextColor(config.titleColor)
            // The title, subtitle and next button stay hidden until the line animation ends in
            // bindStep.
            visibility = View.GONE
        }
        subtitleView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.subtitleSize)
            setTextColor(config.subtitleColor)
            isAllCaps = false
            visibility = View.GONE
        }
        nextButton?.apply {
            setTextViewType(13)
            if (Build.VERSION.SDK_INT >= 21) {
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                        ResourceIds.Animators.scale_animator)
            }
            isAllCaps = false
            setTextColor(config.nextButtonColor)

            background = if (Build.VERSION.SDK_INT >= 21)
                context.getDrawable(ResourceIds.Drawable2.tour_button_background)
            else
                ResourceHelper.getDrawable(ResourceIds.Drawable2.tour_button_background)
            val padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.tour_next_button_padding)
            setPadding((padding * 1.5).toInt(), padding, (padding * 1.5).toInt(), padding)
            isAllCaps = false
            isSingleLine = true
            visibility = View.GONE
        }
    }

    /**
     * The first intro tap reports index 0 with BUTTON and post-increments stepIndex, so the first
     * real step is later reported as 1. fadeOutIntro re-enables touch and advances.
     */
    private fun bindIntroButton() {
        introButton?.setOnClickListener(WrappedClickListener(object : WrappedClickListener.Callback {
            override fun onClicked(view: View?) {
                if (disableTouch) return
                disableTouch = true
                nextListener(stepIndex++, TourLayer.BUTTON)
                fadeOutIntro(true)
            }
        }))
    }

    /**
     * When the queue is empty the current step is the last one, so the tap finishes the tour. This
     * listener is rebound in bindStep because nextButton is recreated there.
     */
    private fun bindNextButton() {
        nextButton?.setOnClickListener(WrappedClickListener(object : WrappedClickListener.Callback {
            override fun onClicked(view: View?) {
                if (disableTouch) return
                disableTouch = true
                // disableTouch is set before either branch, so a repeat tap is ignored until a
                // later fade clears it.
                if (steps.isEmpty()) exitWith(true, TourLayer.BUTTON)
                else advanceWith(TourLayer.BUTTON)
            }
        }))
    }

    private fun initPaints() {
        clearPaint = Paint()
        // CLEAR erases the mask pixels wherever the shape draws, which cuts the hole over the
        // target.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Assigning flags replaces every flag with anti-aliasing alone.
        clearPaint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            // Dashes 8 px long with 8 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = config.lineStroke.toFloat()
            color = config.lineColor
        }
    }

    private fun requestInputFocus() {
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
    }

    /**
     * The whole view is filled with the mask colour first, and the shape then clears its region
     * from it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.drawColor(config.maskColor)

        // While shape.draw returns true the view invalidates itself again, so drawing repeats each
        // frame until the effect reports false.
        if (canvas != null && shape.draw(canvas, clearPaint)) {
            invalidate()
        }
    }

    /**
     * Every event is consumed, so nothing beneath the overlay receives touches. Only ACTION_UP
     * acts, and only when neither gate is set.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (disableTouch) return true
        if (animating) return true
        if (event?.action == MotionEvent.ACTION_UP) {
            disableTouch = true
            // An empty queue means the last step is showing, so the tap exits with success;
            // otherwise it moves to the next step.
            if (steps.isEmpty()) exitWith(true, TourLayer.BACKGROUND)
            else advanceWith(TourLayer.BACKGROUND)
        }
        return true
    }

    /**
     * Back is handled on key up. It is consumed even when config.canSkip is false, so back then
     * does nothing. Other keys go through normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (config.canSkip) {
                    disableTouch = true
                    skipListener(stepIndex)
                    exitWith(false)
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * bindStep is not called here; it runs later through the shape's expand callback. An empty
     * queue at this point finishes the tour at once.
     */
    private fun advanceStep() {
        if (steps.isEmpty()) {
            finishListener()
            removeViewFromActivity()
            return
        }
        steps.poll()?.let {
            currentStep = it
            target = it.target
            prepareShape()
        }
    }

    /**
     * Touch stays disabled until bindStep's next-button fade ends. Ratios up to 1.1 count as
     * nearly square: 100 × 105 gives 1.05, so a circle; 200 × 100 gives 2.0, so a rounded rect
     * with corner radius 100 / 8 = 12.5.
     */
    private fun prepareShape() {
        disableTouch = true
        target.let {
            val width = it.width()
            val height = it.height()

            // Nearly square targets get a circular reveal, others a rounded rect
            shape = if (width > height) {
                if (width.toFloat() / height <= 1.1) CircleRevealEffect(config.introFadeDuration, it, config.maskColor)
                else RectRevealEffect(config.introFadeDuration, it, height / 8f, config.maskColor)
            } else {
                if (height.toFloat() / width <= 1.1) CircleRevealEffect(config.introFadeDuration, it, config.maskColor)
                else RectRevealEffect(config.introFadeDuration, it, width / 8f, config.maskColor)
            }
        }

        // The callback fires whenever the effect chooses; bindStep depends on target and
        // currentStep already being set for this step.
        shape.setExpandCallback { bindStep() }
    }

    /**
     * Touch is turned off during the fade-in and turned back on when it ends. The skip button
     * fades in with its own duration.
     */
    private fun animateIn() {
        disableTouch = true

        if (config.canSkip) {
            addView(skipButton, skipButtonParams)

            skipButton?.startAnimation(TourAnimations.fade(from = 0f, to = 1f, duration = config.detailsFadeAnimDuration))
            skipButton?.visibility = View.VISIBLE
        }

        startAnimation(
                TourAnimations.fade(from = 0f, to = 1f, duration = config.introFadeDuration) { disableTouch = false })
        visibility = View.VISIBLE
    }

    /**
     * On success, the final step is reported and finishListener runs after the fade. Every call
     * hides the view and calls removeViewFromActivity, whether or not it succeeds.
     */
    private fun exitWith(success: Boolean, layer: TourLayer = TourLayer.BUTTON) {
        startAnimation(
                TourAnimations.fade(from = 1f, to = 0f, duration = config.introFadeDuration, onAnimationEnd = {
                    if (success) {
                        nextListener(stepIndex++, layer)
                        finishListener()
                    }

                    visibility = View.GONE
                    removeViewFromActivity()
                }))
    }

    /**
     * The fade duration is config.animFactor. When the fade ends, touch is re-enabled, the first
     * step is polled, animating is cleared and the intro card is removed.
     */
    private fun fadeOutIntro(success: Boolean) {
        val fadeOut = TourAnimations.fade(from = 1f, to = 0f, duration = config.animFactor) {
            disableTouch = false
            if (success) advanceStep()
            animating = false
            removeView(introContainer)
        }
        introContainer?.startAnimation(fadeOut)
    }

    /**
     * Reports the index of the step being left, then increments it. advanceStep runs only when the
     * overlay's fade ends, so the next step's shape is prepared after the old text has faded.
     */
    private fun advanceWith(layer: TourLayer) {
        disableTouch = true
        nextListener(stepIndex++, layer)

        textContainer?.startAnimation(TourAnimations.fade(from = 1f, to = 0f, duration = config.introFadeDuration))
        overlay?.startAnimation(
                TourAnimations.fade(from = 1f, to = 0f, duration = config.introFadeDuration) { advanceStep() })
        // The current effect starts alongside the two fades.
        shape.start()
    }

    /**
     * The old textContainer and overlay are removed before buildTextViews replaces those fields;
     * reversing the order would leave the old views attached with no reference to them.
     */
    private fun bindStep() {
        removeView(textContainer)
        removeView(overlay)

        buildTextViews()
        bindNextButton()

        titleView?.text = currentStep?.title
        subtitleView?.text = currentStep?.subtitle
        // The "next" label gets a trailing forward arrow icon
        if (context.getString(currentStep?.color
                ?: 0) == context.getString(ResourceIds.StringResources.next)) {
            // The arrow glyph is sized 7 px below the button's current text size.
            nextButton?.setupIconText((" " + context.getString(currentStep?.color ?: 0) + " " + "$"), arrayOf(ResourceHelper.getString(
                    ResourceIds.StringResources.iconfont_forward_arrow)), null, floatArrayOf((nextButton?.textSize ?: 0f) - 7f))
        } else {
            nextButton?.text = " " + context.getString(currentStep?.color ?: 0) + " "
        }


        // The bounds are measured after the texts are set, because measureTextWidth reads the
        // title, subtitle and button text.
        val circleBounds = computeBubbleBounds()
        positionBubble(circleBounds)

        // The overlay is added before textContainer, so the text draws above the line.
        addView(overlay, overlayParams)
        addView(textContainer, contentParams)

        textContainer?.apply {
            addView(titleView, titleParams)
            addView(subtitleView, subtitleParams)
            addView(nextButton, nextButtonParams)
        }

        // The line is built from a single bounds entry. Once it finishes, the three text views
        // fade in together, and touch stays off until 100 ms after the button's fade ends.
        lineAnimDrawable = NormalLineAnimDrawable(strokePaint, config.circleRadius).also { drawable ->
            drawable.lineAnimDuration = config.lineAnimDuration
            drawable.setPoints(arrayListOf(circleBounds))

            drawable.setmListner(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    titleView?.startAnimation(TourAnimations.fade(from = 0f, to = 1f, duration = config.baseFadeDuration, onAnimationStart = null, onAnimationEnd = null))
                    subtitleView?.startAnimation(TourAnimations.fade(from = 0f, to = 1f, duration = config.baseFadeDuration, onAnimationStart = null, onAnimationEnd = null))
                    nextButton?.startAnimation(TourAnimations.fade(from = 0f, to = 1f, duration = config.baseFadeDuration, onAnimationStart = {
                        disableTouch = true
                    }, onAnimationEnd = {
                        Handler().postDelayed({
                            disableTouch = false
                        }, 100)
                    }))

                    titleView?.visibility = View.VISIBLE
                    subtitleView?.visibility = View.VISIBLE
                    nextButton?.visibility = View.VISIBLE
                }
            })

            overlay?.background = drawable
            drawable.startLineAnim()
        }
    }

    /**
     * startX and endX are both the target's left edge. For a bottom-half target the line starts
     * the shape radius above the centre and ends 1.5 times the text estimate above the bottom
     * edge. For a top-half target it starts the radius below the centre and ends half that scaled
     * estimate below the top edge.
     */
    private fun computeBubbleBounds(): SpotlightBounds {
        return if (isOnBottomHalf()) {
            val startX = target.centerX() - target.width() / 2
            val startY = target.center().y - shape.getRadius()
            val endX = target.centerX() - target.width() / 2
            // width - (width - startX) equals startX, the space left of the target; the other
            // branch uses the space to its right. With width 1080 and startX 700 the measure width
            // is 700; with startX 200 it is 880.
            val endY = if (isOnRightHalf()) target.bottom() - scaledTextWidth((width - (width - startX)).toInt())
            else target.bottom() - scaledTextWidth((width - startX).toInt())
            SpotlightBounds(startX, startY, endX, endY)
        } else {
            val startX = target.centerX() - target.width() / 2
            val startY = target.center().y + shape.getRadius()
            val endX = target.centerX() - target.width() / 2
            val endY = if (isOnRightHalf()) target.top() + scaledTextWidth((width - (width - startX)).toInt()) / 2
            else target.top() + scaledTextWidth((width - startX).toInt()) / 2
            SpotlightBounds(startX, startY, endX, endY)
        }
    }

    /**
     * For a right-half target the block fills the space left of bounds.x with end-aligned text,
     * and only y is set. For a left-half target it starts at bounds.x and runs to the right edge.
     */
    private fun positionBubble(bounds: SpotlightBounds) {
        if (isOnRightHalf()) {
            contentParams?.width = (width - (width - bounds.x)).toInt()
            titleParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
            subtitleParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
            titleView?.gravity = Gravity.END
            subtitleView?.gravity = Gravity.END
            nextButtonParams?.gravity = Gravity.END

            textContainer?.apply {
                // Raises the block by half the circle-radius dimension plus half of the title's
                // measurement.
                y = bounds.y - ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_circle_radius) / 2 -
                        TourAnimations.measureText(titleView?.text.toString(), config.titleSize, contentParams?.width ?: 0) / 2
            }

        } else {
            contentParams?.width = (width - bounds.x).toInt()
            textContainer?.apply {
                x = bounds.x
                y = bounds.y - ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_circle_radius) / 2 -
                        TourAnimations.measureText(titleView?.text.toString(), config.titleSize, contentParams?.width ?: 0) / 2
            }
        }

        // This overrides the half-based layout and centres the text on the target. With width 1080
        // and centre x 520, adjustedX is -20, giving width 1040 at x 0. With centre x 560,
        // adjustedX is 20, giving width 1040 at x 40. Both centre on the target.
        if (isNearCenter()) {
            val adjustedX = (target.center().x - width / 2).toFloat()
            contentParams?.width = if (adjustedX > 0) (width - 2 * adjustedX).toInt() else (width + 2 * adjustedX).toInt()
            contentParams?.height = FrameLayout.LayoutParams.WRAP_CONTENT
            titleView?.gravity = Gravity.CENTER_HORIZONTAL
            subtitleView?.gravity = Gravity.CENTER_HORIZONTAL
            titleParams?.gravity = Gravity.CENTER_HORIZONTAL
            subtitleParams?.gravity = Gravity.CENTER_HORIZONTAL
            nextButtonParams?.gravity = Gravity.CENTER_HORIZONTAL
            // The bottom margin is half the usual next-button margin.
            nextButtonParams?.bottomMargin = ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_next_button_margin) / 2

            textContainer?.x = if (adjustedX > 0) 2 * adjustedX else 0f

            // Below the middle, the block is lifted above bounds.y by the text estimate, twice the
            // circle radius and dp(16); otherwise it sits the radius plus dp(4) below bounds.y.
            if (isOnBottomHalf()) {
                textContainer?.y = bounds.y -
                        measureTextWidth(contentParams?.width ?: 0) -
                        (ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_circle_radius) * 2) -
                        TourAnimations.dp(16)
            } else {
                textContainer?.y = bounds.y +
                        ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_circle_radius) +
                        TourAnimations.dp(4)
            }
        }
    }

    /**
     * True when the target's centre is within dp(32) of the view's horizontal middle, which is 540
     * for a view 1080 wide.
     */
    private fun isNearCenter(): Boolean {
        return Math.abs(target.center().x - width / 2) <= TourAnimations.dp(32)
    }

    private fun scaledTextWidth(width: Int): Float {
        // Pads the estimate by half again; 200 becomes 300.
        return measureTextWidth(width) * 1.5f
    }

    /**
     * Sums the title, subtitle and button measurements at the given width, plus one next-button
     * margin and two paddings, and truncates the result to Int.
     */
    private fun measureTextWidth(width: Int): Int {
        val titleSize = TourAnimations.measureText(titleView?.text.toString(), config.titleSize, width)
        val subSize = TourAnimations.measureText(subtitleView?.text.toString(), config.subtitleSize, width)
        val textSize = titleSize + subSize + TourAnimations.measureText(nextButton?.text.toString(), config.nextButtonSize, width) +
                ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_next_button_margin) +
                (ResourceHelper.getDimensionSize(ResourceIds.Dimensions.tour_next_button_padding) * 2)
        return textSize.toInt()
    }

    private fun isOnRightHalf(): Boolean {
        // The comparison is strict, so a target centred exactly on the middle counts as the left
        // half.
        return target.center().x > width / 2
    }

    private fun isOnBottomHalf(): Boolean {
        // This comparison is inclusive, so a centre exactly on the middle counts as the bottom
        // half.
        return target.center().y >= height / 2
    }

    /**
     * Public gate checked by onTouchEvent and both button callbacks. Every transition sets it, and
     * the end of a fade or the delayed post clears it.
     */
    var disableTouch = false

    private val tag = "Spotlight"

    private var introParams: FrameLayout.LayoutParams? = null
    private var introContainer: LinearLayout? = null
    private var introImageParams: LinearLayout.LayoutParams? = null
    private var introImage: ImageView? = null
    private var introButtonParams: LinearLayout.LayoutParams? = null
    private var introButton: NitroTextView? = null
    /**
     * Set only by setIntroButton and read by show() to choose between the intro card and the first
     * step.
     */
    private var hasButton: Boolean = false
    private var buttonIconRes: Int = 0
    private var buttonText: String = ""
    /**
     * True from show() until the intro card finishes fading out; onTouchEvent ignores taps
     * meanwhile.
     */
    private var animating: Boolean = false

    private var overlayParams: FrameLayout.LayoutParams? = null
    private var contentParams: FrameLayout.LayoutParams? = null
    private var titleParams: LinearLayout.LayoutParams? = null
    private var subtitleParams: LinearLayout.LayoutParams? = null
    private var nextButtonParams: LinearLayout.LayoutParams? = null
    private var overlay: View? = null
    private var textContainer: LinearLayout? = null
    private var titleView: NitroTextView? = null
    private var subtitleView: NitroTextView? = null
    private var nextButton: NitroIconFontTextView? = null
    private var lineAnimDrawable: NormalLineAnimDrawable? = null

    private var skipButtonParams: FrameLayout.LayoutParams? = null
    private var skipButton: NitroTextView? = null

    /**
     * Placeholder until start() replaces it.
     */
    private var config = SpotlightConfig()
    /**
     * advanceStep polls this queue. Its emptiness tells the tap handlers whether the visible step
     * is the last one.
     */
    private var steps: Queue<TourStep> = LinkedList()
    /**
     * The index passed to the listeners. It is post-incremented on every nextListener call, and
     * the skip paths pass it unchanged.
     */
    private var stepIndex = 0
    /**
     * Placeholder target until advanceStep sets the first step's target.
     */
    private var target: SpotlightTarget = ViewTarget(null)
    private var currentStep: TourStep? = null

    /**
     * Placeholder effect that onDraw uses until prepareShape replaces it.
     */
    private var shape: TourEffect = CircleRevealEffect(0, target, 0)
    /**
     * Both paints are replaced in initPaints.
     */
    private var clearPaint: Paint = Paint()
    private var strokePaint: Paint = Paint()

    /**
     * skipListener receives stepIndex on skip or back. nextListener receives the index and the
     * layer that was tapped.
     */
    var skipListener: (Int) -> Unit = {}
    var nextListener: (Int, TourLayer) -> Unit = { _: Int, _: TourLayer -> }
    /**
     * finishListener runs after the last step exits with success, or when advanceStep finds the
     * queue empty.
     */
    var finishListener: () -> Unit = {}
    /**
     * Called at the end of each exitWith and when advanceStep finds the queue empty.
     */
    var removeViewFromActivity: () -> Unit = {}
}
