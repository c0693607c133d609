/*
 * Gson model for a banner item with an id, a sequence number and attributes. The sequence reads 0
 * when the JSON omits it.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Item {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("sequence")
    var sequence: Int = 0

    @Expose
    @SerializedName("attributes")
    val attributes: MenuItemMeta? = null
}
