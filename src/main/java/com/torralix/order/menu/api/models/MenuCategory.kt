/*
 * Gson model for one menu category: its title and the wrapped list of item resources under
 * items.data.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuCategory {
    @Expose
    @SerializedName("category")
    var category: String? = null
        private set
    @Expose
    @SerializedName("items")
    var items: MenuItemResourceList? = null
        private set
}
