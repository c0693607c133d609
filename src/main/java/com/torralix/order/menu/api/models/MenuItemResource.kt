/*
 * Gson model pairing an item id with its attributes, forming one element of
 * MenuItemResourceList.data.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItemResource {
    @Expose
    @SerializedName("id")
    var id: String? = null
        private set
    @Expose
    @SerializedName("attributes")
    var attributes: MenuItemAttributes? = null
        private set
}
