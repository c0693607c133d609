/*
 * Picks a color integer from up to three sources in a fixed priority: explicit ColorData, then a
 * theme attribute, then a color resource, and finally a default. Instances come only from create,
 * and each resolveColor call resolves again against the given Context.
 */
package com.zomato.ui.lib.data.tag

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getPrimaryTextColor

/** Helper class to resolve colors from multiple sources. */
class ResolvableColor private constructor(@ColorRes private val colorRes: Int, @AttrRes private val attrRes: Int, private val colorData: ColorData?) {

    fun resolveColor(context: Context): Int {
        // With no source set, this falls back to the context's primary text color.
        return resolveColor(context, context.getPrimaryTextColor())
    }

    fun resolveColor(context: Context, defaultColor: Int): Int {
        return resolveColorValue(context) ?: defaultColor
    }

    // Int.MIN_VALUE marks an unset attribute or color resource.
    private fun resolveColorValue(context: Context): Int? =
            when {
                // Example: with colorData null and both attrRes and colorRes set, the attribute's
                // color wins and the resource is ignored.
                colorData != null           -> context.getColorFromData(colorData)
                attrRes != Int.MIN_VALUE    -> context.getColorFromAttr(attrRes)
                colorRes != Int.MIN_VALUE   -> ContextCompat.getColor(context, colorRes)
                else                        -> null
            }

    companion object {
        /**
         * Arguments arrive as colorData, attrRes, colorRes and are passed to the constructor in
         * reverse order.
         */
        fun create(
            colorData: ColorData?,
            @AttrRes attrRes: Int,
            @ColorRes colorRes: Int
        ): ResolvableColor {
            // Create new resolvable color.
            return ResolvableColor(colorRes, attrRes, colorData)
        }
    }
}
