/*
 * Holds a single promo code as a list row with a fixed view type.
 */
package com.torralix.order.zbenefits.promocode

import com.torralix.order.recyclerview.RVViewType

class PromoItem(
    val promoCode: String,
) : RVViewType {
    override fun getViewType(): Int {
        return 43772
    }
}
