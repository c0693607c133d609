/*
 * Holds the OrderItemData entries found under the data key; null when the key is missing.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItemList{
    @SerializedName("data")
    @Expose
    val data : List<OrderItemData>? = null
}
