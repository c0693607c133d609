package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.menu.api.models.MenuItemAttributes

/**
 * Adds the counter the item belongs to on top of the menu item attributes.
 */
class SearchItemAttributes : MenuItemAttributes() {

    @Expose
    @SerializedName("food_counter_id")
    val foodCounterId: String? = null
}
