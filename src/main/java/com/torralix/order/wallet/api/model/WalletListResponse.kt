/*
 * Gson wrapper for the wallet listing; data holds the wallets or null.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class WalletListResponse {
  @SerializedName("data")
  val data: List<WalletItem>? = null
}
