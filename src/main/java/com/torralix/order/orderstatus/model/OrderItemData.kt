/*
 * Wraps one OrderItem under the attributes key, matching the shape of the other entry wrappers.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItemData() {
    @SerializedName("attributes")
    @Expose
    val attributes: OrderItem? = null
}
