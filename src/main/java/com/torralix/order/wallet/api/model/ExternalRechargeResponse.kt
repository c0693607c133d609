/*
 * Gson wrapper for the external recharge reply; data stays null without a data object.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalRechargeResponse {
  @SerializedName("data")
  @Expose val data: ExternalRechargeData? = null
}
