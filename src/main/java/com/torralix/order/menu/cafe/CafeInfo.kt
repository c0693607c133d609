/*
 * Holds one cafe's name, vendor, distance and two location texts as a read-only list row with a
 * fixed view-type number.
 */
package com.torralix.order.menu.cafe

import com.torralix.order.recyclerview.RVViewType

class CafeInfo(
    val name: String,
    val vendorName: String,
    val distance: Double,
    val cafeLocationPlaceHolder: String,
    val cafeLocationString: String
) : RVViewType {

    // id of this item's view type
    override fun getViewType(): Int {
        return 43708
    }
}
