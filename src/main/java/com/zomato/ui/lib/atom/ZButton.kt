/*
 * Wraps SushiButton so a button can be set up from a TextItemData model. setButtonData copies
 * text, type, size, colors, icons and icon padding in one call, and routes the background through
 * setButtonColorData, which turns a ColorData into buttonColor. The default style attribute is the
 * app's button style.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.support.annotation.DimenRes
import android.support.annotation.StyleRes
import android.util.AttributeSet
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextItemData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.parseButtonType
import com.zomato.ui.lib.utils.parseSizeType

class ZButton @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = AppResources.AttrIds.buttonStyle,
    @StyleRes defStyleRes: Int = 0) : SushiButton(ctx, set, defStyleAttr, defStyleRes) {

    /**
     * buttonColor changes only when colorData is non-null and getColorFromData resolves it;
     * otherwise the previous color stays.
     */
    fun setButtonColorData(colorData: ColorData?) {
        colorData?.let {
            getColorFromData(context, it)?.let {
                buttonColor = it
            }
        }
    }

    fun setButtonData(data: TextItemData?, @DimenRes drawablePadding: Int = AppResources.DimenIds.dimen_0) {

        // A null data leaves every property of the button as it was.
        data?.let {
            text = it.text
            buttonType = parseButtonType(it.type)
            buttonDimension = parseSizeType(it.size)
            // A missing background falls back to ColorData("red", "500") (red, shade 500) rather than keeping the
            // previous color.
            setButtonColorData(it.bgColor ?: ColorData("red", "500"))
            // The text color is replaced only when it.color resolves; an unresolved color keeps
            // the current one.
            getColorFromData(context, it.color)?.let {
                setTextColor(it)
            }

            setDrawableEnd(this, it.suffixIcon?.code)
            setDrawableStart(this, it.prefixIcon?.code)

            compoundDrawablePadding = context.getDimensionPixelOffset(drawablePadding)

        }
    }
}
