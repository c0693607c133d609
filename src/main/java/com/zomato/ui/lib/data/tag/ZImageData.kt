/*
 * Image model for display, built only by create from UrlImageData plus fallback theme attribute
 * and color resource ids. The background color comes from bg_color_hex when that has text.
 * Otherwise it comes from a ResolvableColor over bg_color, then the attribute, then the resource,
 * ending at the primary text color. equals, hashCode and toString cover every constructor field,
 * including the private ones.
 */
package com.zomato.ui.lib.data.tag

import android.content.Context
import android.support.annotation.ColorInt
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.dimension.ImageDimension
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.parseColorOrDefault

class ZImageData private constructor(
    val url: String?,
    private val bgColor: ResolvableColor,
    private val bgColorHex: String?,
    private val clickAction: ActionItemData?,
    val option: Int,
    val imageDimensionInterface: ImageDimension?
) {

    /** The image's dimension, read when the background image's url is built. */
    val imageDimension: ImageDimension?
        get() = imageDimensionInterface

    /**
     * A blank hex such as " " counts as absent and takes the ResolvableColor path. A non-blank hex
     * goes to parseColorOrDefault with the theme's android colorBackground as the default.
     */
    @ColorInt fun resolveBackgroundColor(context: Context) = if (bgColorHex.isNullOrBlank()) bgColor.resolveColor(context)
    else parseColorOrDefault(bgColorHex, context.getColorFromAttr(android.R.attr.colorBackground))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZImageData) return false

        if (url != other.url) return false
        if (bgColor != other.bgColor) return false
        if (bgColorHex != other.bgColorHex) return false
        if (clickAction != other.clickAction) return false
        if (option != other.option) return false
        if (imageDimensionInterface != other.imageDimensionInterface) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (url?.hashCode() ?: 0)
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + (bgColorHex?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        // option is a non-null Int, so it is added directly with no null check.
        result = 31 * result + option
        result = 31 * result + (imageDimensionInterface?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZImageData(url=$url, bgColor=$bgColor, bgColorHex=$bgColorHex, clickAction=$clickAction, option=$option, imageDimensionInterface=$imageDimensionInterface)"
    }


    /**
     * Example: create() with all defaults passes Int.MIN_VALUE for both ids, which ResolvableColor
     * treats as unset. With no UrlImageData the hex is null too, so the background resolves to the
     * primary text color.
     */
    companion object FACTORY {
        fun create(
            urlImageData: UrlImageData? = null,
            attrRes: Int = Int.MIN_VALUE,
            colorRes: Int = Int.MIN_VALUE,
            option: Int = 0
        ): ZImageData {
            // Create color resolver.
            val colorResolver = ResolvableColor.create(urlImageData?.bgColor, attrRes, colorRes)

            // Create and return resolvable image.
            return ZImageData(
                url = urlImageData?.url,
                bgColor = colorResolver,
                bgColorHex = urlImageData?.bgColorHex,
                clickAction = urlImageData?.clickAction,
                option = option,
                imageDimensionInterface = urlImageData?.imageDimension
            )
        }
    }
}
