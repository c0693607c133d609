/*
 * Builds a span that draws text in the given typeface and color; a null paint is left untouched.
 */
package com.torralix.order.zbenefits

import android.graphics.Typeface
import android.support.annotation.ColorInt
import android.text.TextPaint
import android.text.style.CharacterStyle

fun createTypefaceSpan(typeFace: Typeface, @ColorInt color: Int): CharacterStyle =
    object : CharacterStyle() {
        override fun updateDrawState(paint: TextPaint?) {
            paint?.typeface = typeFace
            paint?.color = color
        }
    }
