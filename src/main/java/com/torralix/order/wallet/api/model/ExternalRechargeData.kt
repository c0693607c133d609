/*
 * Gson model for the data returned by an external-wallet recharge: a redirect URL and a response
 * URL, each null when absent.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalRechargeData {
  @SerializedName("redirect_url")
  @Expose val redirectUrl: String? = null

  @SerializedName("response_url")
  @Expose val responseUrl: String? = null

}
