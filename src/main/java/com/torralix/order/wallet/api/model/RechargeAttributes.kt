/*
 * Gson model for a recharge's attributes, holding only the amount, null when missing.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeAttributes {
  @SerializedName("amount")
  @Expose val amount: Double? = null
}
