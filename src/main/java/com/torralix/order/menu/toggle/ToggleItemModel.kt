/*
 * Recycler row for a switch: label, mutable checked state and optional tag.
 */
package com.torralix.order.menu.toggle

import com.torralix.order.recyclerview.RVViewType

class ToggleItemModel(
        val text: String,
        var checked: Boolean,
        val tag: String? = null
) : RVViewType {
    override fun getViewType(): Int {
        return 43756
    }
}
