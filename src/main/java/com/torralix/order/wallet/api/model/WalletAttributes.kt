/*
 * Gson model for a wallet's attributes: its wallet label and amount, both nullable.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class WalletAttributes {
  @SerializedName("wallet")
  val wallet: String? = null
  @SerializedName("amount")
  val amount: Double? = null
}
