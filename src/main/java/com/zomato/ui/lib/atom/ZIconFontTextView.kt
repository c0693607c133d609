/*
 * An icon-font text view that reads two boolean XML attributes at construction. One adds press
 * feedback by shading the text color while touched; the other switches a drop shadow between a
 * themed color and transparent. readAttributes must run before initialize, because initialize
 * reads both flags. The setTextColor override keeps the latest color in textColor, so the feedback
 * can restore it after a press.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Paint
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import com.zomato.sushilib.atoms.textviews.SushiIconTextView
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.utils.adjustColor
import com.zomato.ui.lib.utils.getDimensionPixelOffset

class ZIconFontTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = AppResources.AttrIds.sushiIconAppearance, @StyleRes defStyleRes: Int = 0) :
        SushiIconTextView(ctx, attrs, defStyleAttr, defStyleRes) {

    private var feedbackEnabled: Boolean = false

    private var textColor: Int = 0
    val attrs: AttributeSet? = attrs

    var shadowOnIconFont = false
        private set

    init {
        readAttributes(attrs)
        initialize()
    }

    private fun initialize() {
        paintFlags = paintFlags or Paint.ANTI_ALIAS_FLAG or Paint.ANTI_ALIAS_FLAG
        // textColor is seeded from the color the style applied, because the field's own
        // initializer runs after the superclass constructor.
        textColor = currentTextColor
        setupTouchFeedback()
        updateShadow()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textColor = color
    }

    /**
     * Both branches use the same radius and offsets and differ only in color, so turning the
     * shadow off makes it transparent instead of removing the layer. Any exception is swallowed,
     * leaving the shadow as it was.
     */
    private fun updateShadow() {
        try {
            if (shadowOnIconFont) {
                setShadowLayer(context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_radius).toFloat(),
                        context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_dx).toFloat(),
                        context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_dy).toFloat(),
                        ContextCompat.getColor(context, AppResources.ColorIds.text_shadow))
            } else {
                setShadowLayer(context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_radius).toFloat(),
                        context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_dx).toFloat(),
                        context.getDimensionPixelOffset(AppResources.DimenIds.icon_font_shadow_dy).toFloat(),
                        ContextCompat.getColor(context, AppResources.ColorIds.color_transparent))
            }
        } catch (ignored: Exception) {
        }

    }

    fun setShadowOnIconfont(value: Boolean) {
        shadowOnIconFont = value
        updateShadow()
    }

    /**
     * A listener is installed only when the XML flag was set, and no later setter exists, so
     * feedback is fixed at construction. Every path returns true and consumes the event, so
     * ACTION_UP calls performClick to keep click listeners firing.
     */
    private fun setupTouchFeedback() {
        try {
            if (feedbackEnabled) {
                setOnTouchListener { v, event ->
                    if (v == null) {
                        return@setOnTouchListener true
                    }
                    when (event.action) {
                        // Pressed color is shown without replacing the stored text color
                        MotionEvent.ACTION_DOWN -> super@ZIconFontTextView.setTextColor(adjustColor(this@ZIconFontTextView, textColor, 1f, 0.7f))
                        MotionEvent.ACTION_UP -> {
                            setTextColor(textColor)
                            v.performClick()
                        }

                        // A move or cancel restores the stored color, so the pressed shade
                        // disappears as soon as the finger moves.
                        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> setTextColor(textColor)
                    }
                    true
                }
            }
        } catch (ignored: Exception) {
        }

    }


    private fun readAttributes(attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.ZIconFontTextView)
        feedbackEnabled = styledAttributes.getBoolean(AppResources.StyleableIds.ZIconFontTextView_iconfont_enable_feedback, false)
        shadowOnIconFont = styledAttributes.getBoolean(AppResources.StyleableIds.ZIconFontTextView_iconfont_enable_shadow, false)
        // The TypedArray must be recycled after the last read from it.
        styledAttributes.recycle()

    }
}
