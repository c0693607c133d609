/*
 * Describes a text with optional start and end icons and works out their colors when asked. The
 * private constructor leaves the create factory as the only way to build one. The factory merges a
 * ZTextData, whose non-empty values take priority, with explicit text, size, resource ids and icon
 * strings, then wraps the color choice and each icon in resolvable holders. The color getters take
 * a Context at call time, and each icon color is resolved with the text color passed in as its
 * second argument.
 */
package com.zomato.ui.lib.data.tag

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.text.TextUtils
import com.zomato.ui.lib.utils.StringUtils
import com.zomato.ui.lib.utils.getTextSizeFromData

/**
 * create fills color with the result of resolveSize, and maxLines is 0 whenever a ZTextData was
 * supplied.
 */
class TextIconData private constructor(val text: String?,
                                       val color: Int?,
                                       private val iconStartData: ResolvableColor,
                                       private val iconStartStyle: ResolvableText,
                                       private val iconEndStyle: ResolvableText,
                                       val maxLines: Int) {

    @get:JvmName("getIconStartText")
    val iconStartText: String?
        get() = iconStartStyle.text

    @get:JvmName("getIconEndText")
    val iconEndText: String?
        get() = iconEndStyle.text

    companion object Factory {

        /**
         * Int.MIN_VALUE is the default for every resource id argument and empty strings for the
         * icon texts; these are handed unchanged to ResolvableColor.create and
         * ResolvableText.create together with the matching ZTextData part.
         */
        fun create(size: Int,
                   zTextData: ZTextData? = null,
                   text: String? = null,
                   @AttrRes attrRes: Int = Int.MIN_VALUE,
                   @ColorRes colorRes: Int = Int.MIN_VALUE,
                   iconStart: String = "",
                   @AttrRes iconStartAttrRes: Int = Int.MIN_VALUE,
                   @ColorRes iconStartColorRes: Int = Int.MIN_VALUE,
                   iconEnd: String = "",
                   @AttrRes iconEndAttrRes: Int = Int.MIN_VALUE,
                   @ColorRes iconEndColorRes: Int = Int.MIN_VALUE,
                   maxLines: Int = 0): TextIconData {

            val productText = resolveText(zTextData, text)
            val productSize = resolveSize(zTextData, size)
            val productColorData =
                    ResolvableColor.create(zTextData?.color, attrRes, colorRes)
            val productIconStartStyle = ResolvableText.create(zTextData?.prefixIcon, iconStart, iconStartAttrRes, iconStartColorRes)
            val productIconEndStyle = ResolvableText.create(zTextData?.suffixIcon, iconEnd, iconEndAttrRes, iconEndColorRes)

            return TextIconData(productText, productSize,
                    productColorData, productIconStartStyle, productIconEndStyle,
                    if (zTextData != null) 0 else maxLines)
        }

        /**
         * Uses the text size from zTextData's font, falling back to size when zTextData or its
         * font is null.
         */
        private fun resolveSize(zTextData: ZTextData?, size: Int?): Int? {
            return zTextData?.font?.run {
                getTextSizeFromData()
            } ?: size
        }

        /**
         * Sanitizes the first non-empty of zTextData.text and text, else returns an empty string;
         * for example zTextData.text "" with text "Hi" gives sanitize("Hi"), and null with null
         * gives "", since TextUtils.isEmpty treats null and "" alike.
         */
        private fun resolveText(zTextData: ZTextData?, text: String?): String? {
            return if (!TextUtils.isEmpty(zTextData?.text)) {
                StringUtils.sanitize(zTextData?.text)
            } else if (!TextUtils.isEmpty(text)) {
                StringUtils.sanitize(text)
            } else {
                ""
            }
        }
    }

    @JvmOverloads
    @ColorInt
    fun getIconStartColor(context: Context) =
            iconStartStyle.resolveColor(context, getTextColor(context))

    @JvmOverloads
    @ColorInt
    fun getIconEndColor(context: Context) =
            iconEndStyle.resolveColor(context, getTextColor(context))

    @ColorInt
    fun getDisplayIconColor(context: Context) =
        if (TextUtils.isEmpty(iconStartText)) {
            getIconEndColor(context)
        } else {
            getIconStartColor(context)
        }

    @ColorInt
    fun getTextColor(context: Context) = iconStartData.resolveColor(context)

    @ColorInt
    fun resolveColor(context: Context, @ColorInt color: Int): Int {
        return iconStartData.resolveColor(context, color)
    }
}
