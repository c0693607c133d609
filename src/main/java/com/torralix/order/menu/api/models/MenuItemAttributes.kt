/*
 * Gson model for a single menu item's fields. Every property is nullable, so a key absent from the
 * JSON stays null rather than becoming zero or false.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open, so subclasses may add fields on top of these parsed ones.
 */
open class MenuItemAttributes {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set
    @Expose
    @SerializedName("price")
    var price: Double? = null
        private set
    @Expose
    @SerializedName("tax")
    var tax: Boolean? = null
        private set
    @Expose
    @SerializedName("is_veg")
    var isVeg: Boolean? = null
        private set
    @Expose
    @SerializedName("veg_type")
    var vegType: Int? = null
        private set
    @Expose
    @SerializedName("veg_tag_image")
    var vegTagImage: String? = null
        private set
    @Expose
    @SerializedName("description")
    var description: String? = null
        private set
    @Expose
    @SerializedName("calories")
    var calories: String? = null
        private set
}
