/*
 * Data for one plain text row, read by SimpleTextViewModel; its view type 43692 must match the
 * case in LocationAdapter.newHolder, or no holder is made for it.
 */
package com.torralix.order.location.items

import com.torralix.order.recyclerview.RVViewType

class SimpleTextItem(
        val primaryText: String?,
        val secondaryText: String? = null,
        val tertiaryText: String? = null,
        val visible: Boolean? = true,
        val topPadding: Int = 4,
        val bottomPadding: Int = 0,
        val startPadding: Int? = null,
        val endPadding: Int? = null,
        val isBold: Boolean = false
) : RVViewType {

    override fun getViewType(): Int = 43692

}
