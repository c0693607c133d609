/*
 * Gson model for a counter's menu attributes: name, vendor, image, rating, open state, tax rates
 * and the categorised food items. The private setters leave filling them to Gson.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuAttributes {
    @Expose
    @SerializedName("name")
    var name: String? = null
        private set
    @Expose
    @SerializedName("vendor_name")
    var vendorName: String? = null
        private set
    @Expose
    @SerializedName("image")
    var image: String? = null
        private set
    @Expose
    @SerializedName("rating")
    var rating: Double = 0.toDouble()
        private set
    @Expose
    @SerializedName("open_now")
    var openNow: Boolean = false
        private set
    @Expose
    @SerializedName("taxes")
    var taxes: TaxBreakdown? = null
        private set
    @Expose
    @SerializedName("food_items")
    var foodItems: List<MenuCategory>? = null
        private set
}
