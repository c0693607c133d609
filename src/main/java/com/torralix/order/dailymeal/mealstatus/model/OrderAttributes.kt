/*
 * Holds the order's id, its payment mode with an image URL, and an info message with its button
 * text, all as nullable strings.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON "order_id" maps to orderNumber and "button_text" maps to infoButtonText.
 */
data class OrderAttributes(
        @Expose
        @SerializedName("order_id")
        var orderNumber: String?,
        @Expose
        @SerializedName("payment_mode_image_url")
        var imageUrl: String?,
        @Expose
        @SerializedName("payment_mode")
        var paymentMode: String?,
        @Expose
        @SerializedName("info_text")
        var infoText: String?,
        @Expose
        @SerializedName("button_text")
        var infoButtonText: String?
)
