/*
 * Gson model for one wallet: its id and its attributes, either null when absent.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class WalletItem {
  @SerializedName("id")
  val id: String? = null

  @SerializedName("attributes")
  val attributes: WalletAttributes? = null
}
