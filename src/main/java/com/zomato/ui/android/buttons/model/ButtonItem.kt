/*
 * Holds the fixed data for one button row: title, optional subtitle, priority, enabled and
 * expanded flags, with action, deeplink and position kept private.
 */
package com.zomato.ui.android.buttons.model

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

open class ButtonItem(val buttonTitle: String, val subtitle: String?,
                 private val buttonAction: String, val priority: Int,
                 val enabled: Boolean, val expanded: Boolean,
                 private val deeplink: String, private val position: Int) : ViewTypedItem {

    override fun getViewType() = 1016

    fun getTitle() = buttonTitle

    fun isEnabled() = enabled

    fun isExpanded() = expanded

}
