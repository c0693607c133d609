package com.torralix.order.cart.restaurant

import com.zomato.ui.android.recyclerViews.universalRV.models.CardModel
import com.torralix.order.recyclerview.RVViewType

class RestaurantSnippetItem : CardModel(), RVViewType {

    /**
     * This value is fixed per class, and CartTotalItem returns a different one.
     */
    override fun getViewType(): Int = 43709

    // The cart's cafe row: its name, picture and address, and which of the snippet's parts it shows.
    var title: String? get() = name; set(value) { name = value }
    var subtitle: String? get() = cuisines; set(value) { cuisines = value }
    var hint: String? get() = label; set(value) { label = value }
    var isVisible: Boolean get() = isShowBookmark; set(value) { isShowBookmark = value }
    var isExpanded: Boolean get() = isShowDelivery; set(value) { isShowDelivery = value }
    var isEnabled: Boolean get() = isShowPromo; set(value) { isShowPromo = value }
    var count: Int get() = layoutType; set(value) { layoutType = value }

    // The order status screen's cafe row: its name and place, the grid span it takes and its side padding.
    var restaurantName: String? get() = name; set(value) { name = value }
    var restaurantLocation: String? get() = label; set(value) { label = value }
    var spanSize: Int = 0
    var sidePadding: Int get() = horizontalPadding; set(value) { horizontalPadding = value }
}
