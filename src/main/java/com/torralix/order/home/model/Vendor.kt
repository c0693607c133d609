/*
 * Gson model of a vendor's display details: names, rating, image, open state, waiting time, icons
 * and a tax breakdown. Every field is nullable and stays null when missing from the JSON.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.menu.api.models.TaxBreakdown

class Vendor {
    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("vendor_name")
    val vendorName: String? = null

    @Expose
    @SerializedName("rating")
    val rating: Double? = null

    @Expose
    @SerializedName("image")
    val image: String? = null

    /**
     * openNow is a plain flag, while the text and icon fields below are Label objects that carry
     * both text and color.
     */
    @Expose
    @SerializedName("open_now")
    val openNow: Boolean? = null

    @Expose
    @SerializedName("open_now_text")
    val openNowText: Label? = null

    @Expose
    @SerializedName("waiting_time")
    val waitingTime: Label? = null

    @Expose
    @SerializedName("open_now_icon")
    val openNowIcon: Label? = null

    @Expose
    @SerializedName("waiting_time_icon")
    val waitingTimeIcon: Label? = null

    /**
     * Reuses the menu package's TaxBreakdown model.
     */
    @Expose
    @SerializedName("tax")
    val tax: TaxBreakdown? = null
}
