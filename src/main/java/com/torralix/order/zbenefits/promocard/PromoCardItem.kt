/*
 * Data for a promo card: heading texts, a description, an image and the promo codes shown in it,
 * under a fixed view type.
 */
package com.torralix.order.zbenefits.promocard

import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.zbenefits.promocode.PromoItem

class PromoCardItem(
    val heading: String,
    val subHeading: String,
    val description: String,
    val imageUrl: String,
    val promoItems: List<PromoItem>
) : RVViewType {
    override fun getViewType(): Int {
        return 43773
    }
}
