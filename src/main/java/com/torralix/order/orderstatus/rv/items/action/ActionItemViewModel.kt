/*
 * Gives an action row's layout its text and forwards clicks. onActionClicked passes the row's URL
 * to the listener, and does nothing when the item, URL or listener is null.
 */
package com.torralix.order.orderstatus.rv.items.action

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ActionItemViewModel(private val listener: ActionItemListener?) : ItemViewModel<ActionItem>() {

    val subtitle: String?
        get() = item?.title

    val buttonText: String?
        get() = item?.buttonText

    fun onActionClicked() {
        item?.actionUrl?.let { listener?.onActionSelected(it) }
    }

    interface ActionItemListener {
        fun onActionSelected(url: String)
    }
}
