/*
 * Request body for the contact call. Gson writes the three nullable strings under the keys
 * content, device_info and order_id.
 */
package com.torralix.order.support.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactRequest(
        @SerializedName("content")
        @Expose private val content: String?,
        @SerializedName("device_info")
        @Expose private val deviceInfo: String?,
        @SerializedName("order_id")
        @Expose private val orderId: String?
)
