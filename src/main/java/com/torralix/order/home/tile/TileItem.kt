/*
 * Data for one restaurant tile row. All text fields are nullable, rating defaults to 0.0 and
 * promoted defaults to true; the view type is a fixed constant.
 */
package com.torralix.order.home.tile

import com.torralix.order.recyclerview.RVViewType

class TileItem(
        val id: String? = null,
        val name: String? = null,
        val address: String? = null,
        val cuisine: String? = null,
        val rating: Double = 0.toDouble(),
        val costForTwo: String? = null,
        val costIcon: String? = null,
        val deliveryTime: String? = null,
        val deliveryIcon: String? = null,
        val promoted: Boolean = true) : RVViewType {
    override fun getViewType(): Int {
        return 43690
    }
}
