/*
 * Makes a restaurant snippet a colored list item that reports view type 2.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippet2

open class CardModel : RestaurantSnippet2(), ColoredItem {

    override fun getViewType(): Int {
        return 2
    }
}
