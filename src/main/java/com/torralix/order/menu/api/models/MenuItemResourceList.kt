/*
 * Gson wrapper holding a category's item resources under the data key.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItemResourceList {
    @Expose
    @SerializedName("data")
    var data: List<MenuItemResource>? = null
        private set
}
