/*
 * Turns a TextItem into values that a data-bound text row reads. bind stores the item and notifies
 * every bound property, and each getter recomputes from the item on every read. When the item has
 * text, StyleUtils.applySpans receives the title followed by a space, the text, and a grey
 * underlined clickable span. Clicking that span reports the item's subtitle, not its text, to the
 * listener.
 */
package com.zomato.ui.android.text.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.styling.StyleUtils
import com.zomato.ui.android.styling.ViewUtils
import com.zomato.ui.android.text.model.TextItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TextItemViewModel(private val listener: TextClickListener? = null) : ItemViewModel2<Any>() {

    private var item: TextItem? = null

    interface TextClickListener {
        fun onTextClick(text: String?)
    }

    override fun setItem(o: Any) {
        bind(o as TextItem?)
    }

    /**
     * bind(null) clears the item, after which string is empty and visibility is GONE.
     */
    fun bind(item: TextItem?) {
        this.item = item
        notifyChange()
    }

    val string: CharSequence
        get() {
            val subStringClickSpan = StyleUtils.clickableSpanWithUnderline(
                    ResourceHelper.getColor(ResourceIds.color.sushi_color_temp_grey),
                    View.OnClickListener { notifyListener() }, true)
            return if (item?.text == null) {
                item?.title ?: ""
            } else StyleUtils.applySpans(
                    if (item?.title != null) item?.title + " " else "", item?.text ?: "",
                    null, subStringClickSpan)
        }

    val visibility: Int
        get() = if (TextUtils.isEmpty(item?.title)
                && TextUtils.isEmpty(item?.subtitle)
                && TextUtils.isEmpty(item?.text)) {
            View.GONE
        } else View.VISIBLE

    /**
     * Half the screen width minus two side paddings; for example, a 1080 px screen with 48 px
     * padding gives 540 - 96 = 444.
     */
    val textWidth: Int
        get() = ViewUtils.getScreenWidth() / 2 - ResourceHelper.getDimensionOffset(ResourceIds.dimen.nitro_side_padding) * 2

    val horizontalPadding: Int
        get() = if (item?.padded == true) ResourceHelper.getDimensionOffset(ResourceIds.dimen.nitro_side_padding) else 0

    private fun notifyListener() {
        listener?.onTextClick(item?.subtitle)
    }

    /** The icon's size in dp; 0 keeps the layout's own size. */
    val iconDimen: Int
        get() = item?.iconSize ?: 0
}
