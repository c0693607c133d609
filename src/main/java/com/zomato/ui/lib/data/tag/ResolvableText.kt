package com.zomato.ui.lib.data.tag

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.ColorRes
import android.text.TextUtils
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.utils.StringUtils

/**
 * Helper class for resolving text ascending to priority order.
 * Icon.code > text
 *
 * This class also normalizes the resolved text.
 */
class ResolvableText private constructor(
    val text: String,
    val color: ResolvableColor
) {

    /**
     * defaultColor applies only when no source resolves.
     */
    fun resolveColor(context: Context, defaultColor: Int) = color.resolveColor(context, defaultColor)

    companion object {
        fun create(
                icon: IconData?,
                text: String?,
                @AttrRes attrRes: Int,
                @ColorRes colorRes: Int
        ): ResolvableText {
            // Resolve text for display.
            val resolvedText = resolveText(icon, text)
            // Resolve color for display.
            val resolvedColor = ResolvableColor.create(icon?.color, attrRes, colorRes)
            // Return new resolvable text.
            return ResolvableText(resolvedText, resolvedColor)
        }

        // Icon code beats text: with code "x" and text "Hi", only "x" is shown. The result is
        // never null, and empty when both are empty.
        private fun resolveText(icon: IconData?, text: String?): String = when {
            !TextUtils.isEmpty(icon?.code)  -> StringUtils.normalize(icon?.code)   // If icon's code exists, show icon using it's code.
            !TextUtils.isEmpty(text)        -> StringUtils.normalize(text)         // If text exists, show it.
            else                            -> ""                                  // Else, show nothing.
        }
    }
}
