/*
 * List item data for a toggleable tag; selected is a var because the view model flips it in place
 * on each toggle.
 */
package com.torralix.order.orderrating.ui.toggletag

import com.torralix.order.recyclerview.RVViewType

internal class ToggleTagItem(val title: String,
                             var selected: Boolean,
                             val description: String?) : RVViewType {

    override fun getViewType(): Int {
        return TOGGLE_TAG_ITEM_VIEW_TYPE
    }

    companion object {
        const val TOGGLE_TAG_ITEM_VIEW_TYPE = 43758
    }
}
