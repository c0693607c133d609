/*
 * Gson model for one tax entry holding only a nullable amount.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaxItem {
    @SerializedName("amount")
    @Expose
    val amount: Double? = null
}
