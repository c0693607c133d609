package com.torralix.order.notification.item

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel

/**
 * Starts selected, so a row shows a white background by default.
 */
class NotificationItemModel(var selected: Boolean = true, val data: Any? = null): TableCellViewModel(), RVViewType {
    /** A selected row carrying this payload as its data. */
    constructor(payload: Any?) : this(true, payload)

    override fun onProceed(): Int
        = 43743

    var style: Int get() = imageStyle; set(value) { setImageStyle(value) }
    var iconColor: Int get() = iconFontColor; set(value) { setIconFontColor(value) }
    var subtitleColor: Int get() = secondaryColor; set(value) { secondaryColor = value }
    fun setOnClickListener(listener: android.view.View.OnClickListener?) = setClickListener(listener)
}
