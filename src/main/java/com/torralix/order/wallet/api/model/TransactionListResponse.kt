/*
 * Gson wrapper for one page of transactions; data is null when missing.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class TransactionListResponse {
  @SerializedName("data")
  val data: List<TransactionItem>? = null
}
