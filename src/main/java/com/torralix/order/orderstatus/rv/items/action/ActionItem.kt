/*
 * Holds a row's title, button label and optional action URL.
 */
package com.torralix.order.orderstatus.rv.items.action

import com.torralix.order.recyclerview.RVViewType

class ActionItem(val title: String, val buttonText: String, val actionUrl: String?) : RVViewType {
    override fun getViewType(): Int = 43727
}
