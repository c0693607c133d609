/*
 * Marks an empty list row by view type alone, carrying no data.
 */
package com.torralix.order.orderstatus.rv.items.placeholder

import com.torralix.order.recyclerview.RVViewType

class PlaceholderItem : RVViewType {
    // view type id
    override fun getViewType() = 43770
}
