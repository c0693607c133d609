/*
 * Gson model for the recharge data object, nesting the attributes that hold the amount.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeData {
  @SerializedName("attributes")
  @Expose val attributes: RechargeAttributes? = null

}
