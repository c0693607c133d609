/*
 * A tag built on SushiTag that fills its text and colours from data objects. setTagData falls back
 * in steps, from the background colour to the tag colour and then to a fixed grey, and shows a
 * dash when there is no title. setZTagData gives the data's own colour resolution a white fallback
 * for the text and a theme-accent fallback for the fill. The drawable setters turn an empty string
 * into null.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.molecules.tags.SushiTag
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.tag.ZTextConfig
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.parseColorOrDefault

class ZTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int = R.attr.tagStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_Sushi_Tag
) : SushiTag(context, attrs, defStyleAttr, defStyleRes) {

    fun setTagData(tagData: TagData?) {
        // A null tagData or a missing title shows "-" instead of leaving the previous text.
        setText(tagData?.title?.text ?: "-")

        val bgColor = tagData?.bgColor?.let { context.getColorFromData(it) }
        bgColor?.let { // sets from bg first then fallback to tagColor
            setTagColor(it)
        } ?: run {
            // Reached only when bgColor gives no colour; when tagColor is absent as well, the grey
            // below is used.
            val tagColor = tagData?.tagColor?.let { parseColorOrDefault(it, 0) }
            setTagColor(tagColor ?: ContextCompat.getColor(context, R.color.sushi_grey_500))
        }
    }

    fun setZTagData(data: ZTextConfig) {
        // Text and text colour are set only when attributes exist, so a missing block leaves the
        // tag's current text untouched.
        data.attributes?.apply {
            setText(text)

            setTextColor(resolveColor(context, ContextCompat.getColor(context, R.color.sushi_white)))
        }

        data.color?.apply {
            setTagColor(resolveColor(context, context.getColorFromAttr(R.attr.colorAccent)))
        }
    }

    fun setTextDrawableEnd(text: String?) {
        // Both null and "" pass as null, so an empty value never reaches setDrawableEnd as a
        // string.
        this.setDrawableEnd(if (TextUtils.isEmpty(text)) null else text)
    }

    fun setTextDrawableStart(text: String?) {
        this.setDrawableStart(if (TextUtils.isEmpty(text)) null else text)
    }
}
