/*
 * Describes one divider row; every padding defaults to zero, and only paddingTop is public, which
 * is what DividerViewModel reads.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.divider

import com.torralix.order.R
import com.torralix.order.recyclerview.RVViewType

class DividerItem(
    val paddingTop: Int = 0,
    private val paddingBottom: Int = 0,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val backgroundColor: Int = R.color.color_white
) : RVViewType {
    // View type id of the divider snippet
    override fun getViewType(): Int = 43994
}
