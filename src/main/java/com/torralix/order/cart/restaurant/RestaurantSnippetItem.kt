package com.torralix.order.cart.restaurant

import com.zomato.ui.android.recyclerViews.universalRV.models.CardModel
import com.torralix.order.recyclerview.RVViewType

class RestaurantSnippetItem : CardModel(), RVViewType {

    /**
     * This value is fixed per class, and CartTotalItem returns a different one.
     */
    override fun onProceed(): Int = 43709
}
