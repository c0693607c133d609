/*
 * A SushiTextView that decodes one integer "text view type" into a text size and a font weight,
 * read from the textViewType attribute at construction or set later. The units digit picks a size
 * dimension and the tens digit picks a weight. The value -1, which is also the attribute default,
 * means leave the styling as it is. The drawable setters pass empty strings as null.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.support.annotation.DimenRes
import android.support.annotation.StyleRes
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.ui.lib.R

open class ZTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                 defStyleAttr: Int = 0
    , @StyleRes defStyleRes: Int = 0
) : SushiTextView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        this.context?.theme?.let {
            val a = it.obtainStyledAttributes(attrs, R.styleable.ZTextView, defStyleAttr, defStyleRes)
            if (a != null) {
                // -1 when the attribute is absent, which applyTextViewType treats as no change.
                val textViewType = a.getInt(R.styleable.ZTextView_textViewType, -1)
                setTextViewType(textViewType)
                a.recycle()
            }
        }
    }


    fun setTextViewType(textViewType: Int) {
        applyTextViewType(this, textViewType)
    }

    fun setTextDrawableEnd(text: String?) {
        this.setDrawableEnd(if (TextUtils.isEmpty(text)) null else text)
    }

    fun setTextDrawableStart(text: String?) {
        this.setDrawableStart(if (TextUtils.isEmpty(text)) null else text)
    }

    companion object {

        /**
         * For type 25 the size is sushi_textsize_500 and the weight is (2 + 3) * 100 = 500; for
         * type 13 they are sushi_textsize_300 and 400. The size is applied in raw pixels from the
         * dimension, so it is not scaled a second time.
         */
        fun applyTextViewType(textView: ZTextView, textViewType: Int) {
            if (textViewType == -1) return
            val size = getTextSizeRes(textViewType)
            val context = textView.context
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(size).toFloat())
            textView.setTextFontWeight((textViewType / 10 + 3) * 100)
        }

        @DimenRes
        fun getTextSizeRes(textViewType: Int): Int {
            return when (textViewType % 10) {
                1 -> R.dimen.sushi_textsize_100
                2 -> R.dimen.sushi_textsize_200
                3 -> R.dimen.sushi_textsize_300
                4 -> R.dimen.sushi_textsize_400
                5 -> R.dimen.sushi_textsize_500
                6 -> R.dimen.sushi_textsize_600
                7 -> R.dimen.sushi_textsize_700
                8 -> R.dimen.sushi_textsize_800
                9 -> R.dimen.sushi_textsize_900
                else -> R.dimen.sushi_textsize_500
            }
        }
    }

}
