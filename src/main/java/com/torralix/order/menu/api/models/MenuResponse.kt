/*
 * Top-level Gson model of the menu reply, with everything held under data.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuResponse {
    @Expose
    @SerializedName("data")
    var data: MenuResource? = null
        private set
}
