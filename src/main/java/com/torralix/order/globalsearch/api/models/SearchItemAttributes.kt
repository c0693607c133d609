/*
 * Extends the menu item attributes with search-specific fields that Gson reads from snake_case
 * keys, and every field stays null when its key is missing.
 */
package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.menu.api.models.MenuItemAttributes

class SearchItemAttributes : MenuItemAttributes() {

    @Expose
    @SerializedName("food_counter_id")
    val foodCounterId: String? = null

    @Expose
    @SerializedName("is_bestseller")
    val isBestseller: Boolean? = null

    @Expose
    @SerializedName("is_new")
    val isNew: Boolean? = null

    @Expose
    @SerializedName("max_count")
    val maxCount: Int? = null
}
