/*
 * Carries one delivery-rating row's texts and rating for a list adapter, plus a rated flag that,
 * after construction, only setRated changes.
 */
package com.torralix.order.orderstatus.rv.items.deliveryrating

import com.torralix.order.recyclerview.RVViewType

class DeliveryRatingItem (val title: String?, val subtitle: String?, val description: String?, val rating: Int? = 0, private var rated: Boolean = false) : RVViewType {
    // view type id
    override fun getViewType() = 43740

    fun setRated(rated: Boolean) {
        this.rated = rated
    }
}
