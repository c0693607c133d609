/*
 * Gson model for one transaction row: the creation time and transaction label as strings, and the
 * spent, recharged and balance amounts as nullable doubles, without Expose annotations.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class TransactionAttributes {
  @SerializedName("created_at")
  val createdAt: String? = null
  @SerializedName("transaction")
  val transaction: String? = null
  @SerializedName("spent")
  val spent: Double? = null
  @SerializedName("recharged")
  val recharged: Double? = null
  @SerializedName("balance")
  val balance: Double? = null
}
