/*
 * Describes a list separator row and copies its four margins into the inherited style fields, with
 * a default of 5 for the bottom and 0 for the other sides.
 */
package com.torralix.order.menu.separator

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.recyclerViews.universalRV.models.StyleModel

class SeparatorItem(
    marginBottom: Int = 5,
    marginTop: Int = 0,
    marginStart: Int = 0,
    marginEnd: Int = 0
) : StyleModel(), RVViewType {

    /**
     * The margins are plain constructor parameters, so this block is the only place they reach the
     * style fields.
     */
    init {
        this.marginTop = marginTop
        this.marginBottom = marginBottom
        this.marginStart = marginStart
        this.marginEnd = marginEnd
    }

    // id of this item's view type
    override fun getViewType(): Int {
        return 43707
    }
}
