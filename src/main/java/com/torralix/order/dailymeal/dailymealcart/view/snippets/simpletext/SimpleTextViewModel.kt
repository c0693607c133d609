/*
 * Turns a TextItem into title, subtitle, icon, background and visibility values for a data-bound
 * text row, and forwards row taps to a CartListener. setItem stores the item and calls
 * notifyChange so the getters are read again. Text is hex-entity decoded only when it is
 * non-empty, and empty text hides its view.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.utils.decodeHexEntity

class SimpleTextViewModel() : ItemViewModel2<SimpleTextViewModel.Companion.TextItem>() {

    private var textItem: TextItem? = null
    private var listener: CartListener? = null

    override fun setItem(data: TextItem?) {
        this.textItem = data
        notifyChange()
    }

    /**
     * An empty or null title gives "" and skips decodeHexEntity. getTitle below returns the raw,
     * undecoded value instead.
     */
    fun getTitleText(): String = if (!TextUtils.isEmpty(textItem?.title)) {
        decodeHexEntity(textItem?.title)
    } else {
        ""
    }

    fun getSubtitleText(): String = if (!TextUtils.isEmpty(textItem?.subtitle)) {
        decodeHexEntity(textItem?.subtitle)
    } else {
        ""
    }

    fun getTitleVisibility(): Int = if (!TextUtils.isEmpty(textItem?.title)) View.VISIBLE else View.GONE

    fun getSubtitleVisibility(): Int = if (!TextUtils.isEmpty(textItem?.subtitle)) View.VISIBLE else View.GONE

    fun getIconVisibility(): Int = if (textItem!!.showIcon) View.VISIBLE else View.GONE

    /**
     * Sends the row's url and label, both null before setItem. With no listener the tap does
     * nothing.
     */
    fun onClick() {
        listener?.onAction(textItem?.url, textItem?.label)
    }

    fun setListener(listener: CartListener?) {
        this.listener = listener
    }

    /**
     * Icon and background follow one rule: active rows get the blue drawable, and all others get
     * the white one.
     */
    fun getIconDrawable(): Drawable = if (textItem?.active == true) {
        blueDrawable
    } else {
        whiteDrawable
    }

    fun getBackgroundDrawable(): Drawable = if (textItem?.active == true) blueDrawable else whiteDrawable

    fun getTitle(): String? = textItem?.title

    fun getDividerVisibility(): Int = View.VISIBLE

    fun getLeadingIconVisibility(): Int = if (textItem?.showIcon == true) View.VISIBLE else View.GONE

    /**
     * The subtitle carries the trailing icon's code (the selected row's tick).
     */
    fun getTrailingText(): String = if (TextUtils.isEmpty(textItem?.subtitle)) "" else decodeHexEntity(textItem?.subtitle)

    fun getTrailingIconVisibility(): Int = if (TextUtils.isEmpty(textItem?.subtitle)) View.GONE else View.VISIBLE

    /**
     * No caller sets an icon code for the leading icon.
     */
    fun getLeadingText(): String = ""

    /**
     * Returns the label, or "" when it is null or no item is set.
     */
    fun getLabel(): String = if (textItem?.label != null) textItem?.label ?: "" else ""

    companion object {
        /**
         * Both drawables live in the companion, are loaded once from colour resources, and are
         * shared by every row.
         */
        private var whiteDrawable: Drawable = ResourceHelper.getDrawable(R.color.sushi_white)
        private var blueDrawable: Drawable = ResourceHelper.getDrawable(R.color.sushi_blue_100)
        /**
         * By default the icon is shown and the row is inactive, so a TextItem with only a title
         * shows its icon on a white background.
         */
        class TextItem(
            val url: String? = null,
            val label: String? = null,
            val title: String? = null,
            val subtitle: String? = null,
            val showIcon: Boolean = true,
            val active: Boolean = false
        ) : RVViewType {
            override fun getViewType(): Int = 43962
        }
    }


    /**
     * Receives the tapped row's url and label.
     */
    interface CartListener {
        fun onAction(url: String?, label: String?)
    }
}
