/*
 * Gson model for the menu resource itself: the id plus MenuAttributes, reached through
 * MenuResponse.data.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuResource {
    @Expose
    @SerializedName("id")
    var id: String? = null
        private set
    @Expose
    @SerializedName("attributes")
    var attributes: MenuAttributes? = null
        private set
}
