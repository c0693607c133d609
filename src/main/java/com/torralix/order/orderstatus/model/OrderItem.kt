/*
 * Gson model of one ordered line with quantity, price, name, a veg-tag image string and calories;
 * calories is kept as a String rather than a number, and every field may be null.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItem {
    @SerializedName("quantity")
    @Expose
    val quantity: Int? = null

    @SerializedName("price")
    @Expose
    val price: Double? = null

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("veg_tag_image")
    @Expose
    val vegTagImage: String? = null

    @SerializedName("calories")
    @Expose
    val calories: String? = null
}
