/*
 * Checkable strip that adds setters for the text appearance of the primary compound button and the
 * secondary text view. Both setters do nothing when that view is null.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.StyleRes
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStrip

class ZCheckableStrip @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    private val stripType: Int = 0
) : SushiCheckableStrip(ctx, attrs, defStyleAttr, defStyleRes, stripType) {

    fun setPrimaryTextAppearance(@StyleRes res: Int) {
        compoundButton?.setTextAppearance(context, res)
    }

    fun setSecondaryTextAppearance(@StyleRes res: Int) {
        secondaryTextView?.setTextAppearance(context, res)
    }
}
