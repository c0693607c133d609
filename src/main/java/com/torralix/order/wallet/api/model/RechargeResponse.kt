/*
 * Gson wrapper for the createRecharge reply; data is null when absent.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeResponse {
  @SerializedName("data")
  @Expose val data: RechargeData? = null
}
