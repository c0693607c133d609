/*
 * Extension and top-level helpers that turn server-style data objects (ColorData, ZTextData,
 * TextIconData, image data) into colors, fonts, text and images on Android views, plus small
 * drawable and alpha utilities. Color resolution runs from ColorData through getColorFromData into
 * PaletteColor, and bindTextData falls back from that color to a color resource and then to a
 * theme attribute. Most entry points take nullable views and data, and on null they either do
 * nothing or hide the view. Many helpers come in pairs: a Kotlin extension and a plain function
 * with the same parameters. The pair members get distinct JvmName values so both compile for Java
 * callers without a signature clash.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zomato.imageloading.ImageLoader
import com.zomato.sushilib.util.color.PaletteColor
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.TextSizeData
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.tracking.ConfigHolder

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(this, attr)

@JvmName("getColorFromAttrOf")
@ColorInt
fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)

@ColorInt
fun Context.getColorFromData(colorData: ColorData?): Int? =
    if (colorData != null && (!TextUtils.isEmpty(colorData.tint) || !TextUtils.isEmpty(colorData.type))) {
        // The type is normalized by getColorName before it is set. For example, type " Red" with
        // tint "500" sets the palette color "red" and then shade 500.
        val paletteColor = PaletteColor(this).setColor(getColorName(colorData.type))
        try {
            // A tint that is not a whole number throws NumberFormatException, which is swallowed
            // so no shade is set and the color from the type stands.
            colorData.tint?.toInt()?.let { paletteColor.setShade(it) }
        } catch (e: NumberFormatException) {
        }
        paletteColor.color
    } else {
        null
    }

@JvmName("getColorFromDataOf")
@ColorInt
fun getColorFromData(context: Context, colorData: ColorData?): Int? = context.getColorFromData(colorData)

/**
 * The palette name for a ColorData type: trimmed and lower-cased, e.g. " Red" gives "red".
 */
fun getColorName(type: String?): String? = type?.trim()?.lowercase()

@ColorInt
fun Context.getPrimaryTextColor(): Int = getColorFromAttr(android.R.attr.textColorPrimary)

@ColorInt
fun Context.getSecondaryTextColor(): Int = getColorFromAttr(android.R.attr.textColorSecondary)

fun TextSizeData.getTextSizeFromData(): Int {
    // Weight defaults to "regular" when absent. A numeric size such as "400" is then passed to
    // setWeightValue, and a non-numeric size is ignored.
    val fontBuilder =
        (FontBuilder()
            .setWeight(weight ?: "regular"))
    try {
        size?.toInt()?.let { fontBuilder.setWeightValue(it) }
    } catch (e: NumberFormatException) {
    }

    // The returned value is what bindTextData hands to ZTextView.setTextViewType.
    return fontBuilder.fontResId
}

/**
 * Int.MIN_VALUE in either optional parameter means "not supplied", just as null does. Text color
 * comes from data.color first, then colorRes, then colorThemeAttr; if none resolves, the view
 * keeps its current color. Null data hides the view with GONE.
 */
fun bindTextData(
    view: ZTextView?,
    data: ZTextData?,
    @AttrRes colorThemeAttr: Int? = Int.MIN_VALUE,
    @ColorRes colorRes: Int? = Int.MIN_VALUE,
) {
    if (view != null) {
        // Despite its name, resId ends up holding a resolved color int, not a resource id.
        var resId: Int?
        if (data != null) {
            view.visibility = View.VISIBLE
            view.text = data.text
            resId = data.color?.let { view.context.getColorFromData(it) }
            if (resId == null) {
                // Reached only when data.color is null or getColorFromData returned null for it.
                resId = colorRes
                if (resId == Int.MIN_VALUE) {
                    resId = null
                }

                if (resId != null) {
                    // ContextCompat.getColor throws Resources.NotFoundException if colorRes is not
                    // a valid color resource.
                    resId = ContextCompat.getColor(view.context, resId)
                } else {
                    resId = null
                }
            }

            if (resId == null) {
                // The theme attribute is the last fallback and is tried only when neither
                // data.color nor colorRes gave a color.
                resId = colorThemeAttr
                if (resId == Int.MIN_VALUE) {
                    resId = null
                }

                if (resId != null) {
                    resId = view.context.getColorFromAttr(resId)
                } else {
                    resId = null
                }
            }

            if (resId != null) {
                view.setTextColor(resId)
            }

            // The font is applied only when present; otherwise the view keeps whatever type it
            // had.
            val font = data.font
            if (font != null) {
                view.setTextViewType(font.getTextSizeFromData())
            }
        } else {
            view.visibility = View.GONE
        }
    }
}

/**
 * The view is shown only for non-blank text. Otherwise it gets visibilityOnError, GONE by default,
 * so a caller can pass INVISIBLE to keep the view's space.
 */
fun bindTextViewData(
    view: ZTextView?,
    data: TextIconData?,
    visibilityOnError: Int = View.GONE,
) {
    if (view != null) {
        if (data != null && !data.text.isNullOrBlank()) {
            view.visibility = View.VISIBLE
            view.text = data.text
            view.setTextColor(data.getTextColor(view.context))
            data.color?.let { view.setTextViewType(it) }
            view.setTextDrawableStart(data.iconStartText)
            view.setTextDrawableEnd(data.iconEndText)
            view.setCompoundDrawableColor(data.getDisplayIconColor(view.context))
        } else {
            view.visibility = visibilityOnError
        }
    }
}

/**
 * This Kotlin shortcut always uses the GONE default for missing text.
 */
fun ZTextView?.bindTextViewData(titleTextData: TextIconData?) = bindTextViewData(this, titleTextData)

fun ZTextView?.bindTextData(data: ZTextData?) = bindTextData(this, data)

@JvmName("bindImageExt")
fun ImageView?.bindImage(imageUrlData: UrlImageData?) = bindImage(this, imageUrlData)

@JvmName("bindImageWithBackgroundExt")
fun ImageView?.bindImageWithBackground(imageData: ZImageData?) = bindImageWithBackground(this, imageData)

/**
 * The loader receives whatever ConfigHolder.translate returns for the url and imageDimension. The
 * background comes from bgColorHex and falls back to transparent when that value is null or does
 * not parse.
 */
fun bindImage(view: ImageView?, imageData: UrlImageData?) {
    if (view != null) {
        ImageLoader.loadUrl(
            view,
            null,
            buildImageUrl(imageData),
            0,
            null,
            R.drawable.ic_bg,
            R.drawable.ic_bg,
        )
        view.setBackgroundColor(
            parseColorOrDefault(
                imageData?.bgColorHex,
                ContextCompat.getColor(view.context, R.color.color_transparent),
            ),
        )
    }
}

/**
 * Same flow as bindImage, but it also forwards imageData.option (0 when absent) and takes the
 * background from ZImageData.resolveBackgroundColor.
 */
fun bindImageWithBackground(view: ImageView?, imageData: ZImageData?) {
    if (view != null) {
        ImageLoader.loadUrl(
            view,
            null,
            buildBackgroundImageUrl(imageData),
            imageData?.option ?: 0,
            null,
            R.drawable.ic_bg,
            R.drawable.ic_bg,
        )
        view.setBackgroundColor(
            imageData?.resolveBackgroundColor(view.context) ?: ContextCompat.getColor(view.context, R.color.color_transparent),
        )
    }
}

/**
 * imageData may be null; translate then receives null for both arguments.
 */
private fun buildImageUrl(imageData: UrlImageData?): String? {
    val url = imageData?.url
    return ConfigHolder.translate(url, imageData?.imageDimension)
}

private fun buildBackgroundImageUrl(imageData: ZImageData?): String? {
    val url = imageData?.url
    return ConfigHolder.translate(url, imageData?.imageDimension)
}

/**
 * A missing '#' is prefixed, so "ff0000" becomes "#ff0000" and parses to opaque red. Null, or
 * anything Color.parseColor rejects, yields defaultColor.
 */
fun parseColorOrDefault(colorHex: String?, @ColorInt defaultColor: Int): Int {
    return if (colorHex != null) {
        val fixedHexColor = if (colorHex.contains("#")) colorHex else "#$colorHex"
        try {
            return Color.parseColor(fixedHexColor)
        } catch (@Suppress("UNUSED_PARAMETER") ex: Exception) {
            defaultColor
        }
    } else defaultColor
}

// 0 = solid, 1 = outline, 2 = text (also the fallback)
fun parseButtonType(typeString: String?): Int = when (typeString) {
    "solid" -> 0
    "outline", "outlined" -> 1
    "text" -> 2
    else -> 2
}

// 0 = large, 1 = medium, 2 = small (also the fallback)
fun parseSizeType(sizeString: String?): Int = when (sizeString) {
    "large" -> 0
    "medium" -> 1
    "small" -> 2
    else -> 2
}

fun Context.getDimensionPixelOffset(@DimenRes dimenResId: Int): Int =
    resources.getDimensionPixelOffset(dimenResId)

@JvmName("getDimensionPixelOffsetOf")
fun getDimensionPixelOffset(context: Context, @DimenRes dimenResId: Int): Int = context.getDimensionPixelOffset(dimenResId)

@JvmName("parseColorOrDefaultExt")
fun String?.parseColorOrDefault(@ColorInt defaultColor: Int): Int = parseColorOrDefault(this, defaultColor)

@JvmName("parseButtonTypeExt")
fun String?.parseButtonType(): Int = parseButtonType(this)

@JvmName("parseSizeTypeExt")
fun String?.parseSizeType(): Int = parseSizeType(this)

@JvmName("setTextOrHideExt")
fun TextView?.setTextOrHide(text: CharSequence?) = setTextOrHide(this, text)

/**
 * Returns null for a null list or an out-of-range index, such as index 3 of a three-item list,
 * instead of throwing.
 */
fun <T> List<T>?.getItemAt(index: Int): T? = this?.getOrNull(index)

fun setTextOrHide(textView: TextView?, text: CharSequence?) {
    if (textView != null) {
        textView.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    // The text is assigned even when the view is hidden, so a blank string still replaces the old
    // text.
    textView?.text = text
}

/**
 * Treats the input as bare hex digits and returns the single character with that code, e.g. "41"
 * gives "A". Null, empty input, input starting with "&#x", or non-hex text all give an empty
 * string.
 */
fun decodeHexEntity(hexString: String?): String {
    val trimmedHex = (if (hexString != null && hexString.isNotEmpty() && !hexString.startsWith("&#x")) hexString else null) ?: return ""
    return try {
        trimmedHex.toInt(16).toChar().toString()
    } catch (@Suppress("UNUSED_PARAMETER") ex: NumberFormatException) {
        ""
    }
}

@JvmName("decodeHexEntityExt")
fun String?.decodeHexEntity(): String = decodeHexEntity(this)

// Scales the color's HSV value by amount and applies the given alpha (0..1)
fun adjustColor(view: View?, color: Int, amount: Float, alpha: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    // Only the value (brightness) channel is scaled, so amount 0.5 halves brightness and keeps hue
    // and saturation.
    hsv[2] = amount * hsv[2]
    // Alpha is a 0..1 fraction turned into 0..255 by truncation, e.g. 0.5 gives 127.
    return Color.HSVToColor((alpha * 255).toInt(), hsv)
}

fun setChildrenAlphaExcept(
    viewGroup: ViewGroup?,
    alpha: Float,
    excludedViewGroup: ViewGroup?,
    vararg alphaNotToBeChangedViews: View,
) {
    viewGroup ?: return
    // With no views to keep, the whole tree goes to setChildrenAlpha, which does not look at
    // excludedViewGroup.
    if (alphaNotToBeChangedViews.isEmpty()) {
        setChildrenAlpha(viewGroup, alpha)
        return
    }
    val childCount = viewGroup.childCount
    for (i in 0 until childCount) {
        val child = viewGroup.getChildAt(i)
        // Nested groups are searched recursively except excludedViewGroup, whose whole subtree is
        // left alone. Group views themselves never get the alpha; only their leaf descendants do.
        if (child is ViewGroup && child != excludedViewGroup) {
            setChildrenAlphaExcept(child, alpha, excludedViewGroup, *alphaNotToBeChangedViews)
        } else if (child !is ViewGroup) {
            if (!alphaNotToBeChangedViews.contains(child)) {
                // Comparing first avoids assigning an alpha the child already has.
                if (child.alpha != alpha) {
                    child.alpha = alpha
                }
            }
        }
    }
}

/**
 * Every leaf view under viewGroup gets the alpha. Groups are recursed into, but their own alpha is
 * untouched.
 */
fun setChildrenAlpha(viewGroup: ViewGroup, alpha: Float) {
    val childCount = viewGroup.childCount
    for (i in 0 until childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            setChildrenAlpha(child, alpha)
        } else {
            child.alpha = alpha
        }
    }
}

/**
 * Scales by the horizontal dpi over the 160 dpi baseline and rounds, e.g. 10 dp at xdpi 320 gives
 * 20 px.
 */
fun dpToPx(context: Context, dp: Int): Int = Math.round(
    dp *
            (context.resources.displayMetrics.xdpi /
                    DisplayMetrics.DENSITY_DEFAULT)
)

/**
 * cornerRadii uses GradientDrawable's eight-value layout: an x and y radius for each corner,
 * starting top-left and going clockwise. A new drawable is built on each call, so views never
 * share one.
 */
fun setCornerRadiiBackground(
    view: View?,
    backgroundColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    strokeWidth: Int,
) {
    val bg = GradientDrawable()
    bg.shape = GradientDrawable.RECTANGLE
    bg.setColor(backgroundColor)
    bg.cornerRadii = cornerRadii
    bg.setStroke(strokeWidth, strokeColor)
    view?.background = bg
}

fun setCornerRadiusBackground(
    view: View,
    @ColorInt backgroundColor: Int,
    cornerRadius: Float,
    @ColorInt strokeColor: Int,
    strokeWidth: Int,
) {
    val bg = GradientDrawable()
    bg.shape = GradientDrawable.RECTANGLE
    bg.setColor(backgroundColor)
    // A radius of zero or less leaves square corners.
    if (cornerRadius > 0) {
        bg.cornerRadius = cornerRadius
    }
    bg.setStroke(strokeWidth, strokeColor)
    view.background = bg
}

fun View?.setCornerRadiusBackground(@ColorInt bgColor: Int, radius: Number, @ColorInt borderColor: Int, borderWidth: Int) {
    // Taking Number lets callers pass Int or Double radii; a null receiver does nothing.
    if (this != null) setCornerRadiusBackground(this, bgColor, radius.toFloat(), borderColor, borderWidth)
}

@Suppress("NestedBlockDepth")
fun ProgressBar.setGradientColors(
    colors: List<ColorData>?,
    defaultColors: List<Int>,
) {
    // The root drawable and its progress layer are mutated so that changing colors does not affect
    // other bars sharing the same drawable resource.
    val rootDrawable = progressDrawable?.mutate()
    val layerDrawable = rootDrawable as? LayerDrawable
    val progressLayer = layerDrawable?.findDrawableByLayerId(android.R.id.progress)?.mutate()

    // Find the GradientDrawable of the progress layer (either directly or wrapped in ClipDrawable)
    val gd: GradientDrawable = when (progressLayer) {
        is GradientDrawable -> progressLayer
        is ClipDrawable -> {
            // ClipDrawable.getDrawable exists only from API 23, so older devices return without
            // changes. The same early return happens when no GradientDrawable is found.
            if (Build.VERSION.SDK_INT >= 23) {
                progressLayer.drawable?.mutate() as? GradientDrawable ?: return
            } else return
        }
        else -> return
    }

    // Each ColorData is resolved through getColorFromData, and those that resolve to null are
    // dropped. If none remain, or colors is null, defaultColors is used.
    val colorsList = ((colors?.mapNotNull { context?.let { ctx -> ctx.getColorFromData(it) } })
        ?.takeIf { it.isNotEmpty() } ?: defaultColors).toMutableList()
    // A single color is doubled, e.g. [red] becomes [red, red], since GradientDrawable gradients
    // take two or more colors.
    if(colorsList.size < 2){
        colorsList.add(colorsList[0])
    }
    gd.colors = colorsList.toIntArray()

    // The edited drawable is written back into its layer, and reassigning progressDrawable makes
    // the bar use it.
    if (progressLayer is GradientDrawable) {
        layerDrawable?.setDrawableByLayerId(android.R.id.progress, gd)
    } else if (progressLayer is ClipDrawable) {
        progressLayer.drawable = gd
        layerDrawable?.setDrawableByLayerId(android.R.id.progress, progressLayer)
    }
    this.progressDrawable = rootDrawable
}

@JvmName("setOvalBackgroundExt")
fun View?.setOvalBackground(@ColorInt backgroundColor: Int, @ColorInt strokeColor: Int, strokeWidth: Int) =
    setOvalBackground(this, backgroundColor, strokeColor, strokeWidth)

/**
 * Same drawable setup as setCornerRadiusBackground, but with an oval shape and no corner radius.
 */
fun setOvalBackground(
    view: View?,
    @ColorInt backgroundColor: Int,
    @ColorInt strokeColor: Int,
    strokeWidth: Int,
) {
    val bg = GradientDrawable()
    bg.shape = GradientDrawable.OVAL
    bg.setColor(backgroundColor)
    bg.setStroke(strokeWidth, strokeColor)
    view?.background = bg
}
