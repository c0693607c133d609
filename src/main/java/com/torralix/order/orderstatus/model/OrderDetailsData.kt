/*
 * Wraps OrderDetails under the attributes key, the level between OrderStatusResponse.data and the
 * fields.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDetailsData {
    @SerializedName("attributes")
    @Expose
    val attributes: OrderDetails? = null
}
