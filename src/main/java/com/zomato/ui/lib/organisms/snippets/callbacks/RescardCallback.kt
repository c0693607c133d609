/*
 * Adds an item-click callback taking a nullable RestaurantCardData to BaseCallback.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData

interface RescardCallback : BaseCallback {
    fun onItemClick(item: RestaurantCardData?)
}
