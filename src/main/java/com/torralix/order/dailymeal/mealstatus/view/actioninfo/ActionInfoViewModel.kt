/*
 * Backs a data-bound row that shows a line of text and an info icon, and forwards info and close
 * taps to an optional listener. setItem casts the incoming object and passes it to bind.
 */
package com.torralix.order.dailymeal.mealstatus.view.actioninfo

import android.view.View
import com.torralix.order.R
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class ActionInfoViewModel : ItemViewModel2<Any?>() {

    private var item: Companion.ActionInfoItem? = null
    private var listener: ActionInfoListener? = null

    interface ActionInfoListener {
        fun onInfo()
        fun onClose()
    }

    companion object {

        class ActionInfoItem(val text: String?) : RVViewType {
            override fun getViewType(): Int
                = 43967
        }
    }

    override fun setItem(`object`: Any?) {
        // Any object that is not an ActionInfoItem makes the cast throw.
        bind(`object` as Companion.ActionInfoItem?)
    }

    fun setListener(listener: ActionInfoListener?) {
        this.listener = listener
    }

    /**
     * Null keeps the previous item. notifyChange refreshes the bound title and info
     * visibility.
     */
    fun bind(item: Companion.ActionInfoItem?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    fun getTitle(): String? {
        return item?.text
    }

    fun getInfoIcon(): String {
        // The icon is a string resource, looked up again on every call.
        return ResourceHelper.getString(R.string.icon_font_info)
    }

    fun getInfoVisibility(): Int {
        // The icon shows whenever the item has text, even empty text, and stays hidden until an
        // item is bound.
        return if (item?.text != null) View.VISIBLE else View.GONE
    }

    fun onInfoClicked() {
        listener?.onInfo()
    }

    fun onCloseClicked() {
        listener?.onClose()
    }
}
