/*
 * Row model for a notification; its view type 43743 must match
 * NotificationAdapterDelegate.newHolder, and data reaches the click listener unchanged.
 */
package com.torralix.order.notification.item

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel

class NotificationItemModel(var selected: Boolean = true, val data: Any? = null): TableCellViewModel(), RVViewType {
    override fun getViewType(): Int
        = 43743
}
