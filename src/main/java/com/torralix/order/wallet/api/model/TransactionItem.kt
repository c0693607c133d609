/*
 * Gson model for one element of the transaction list, wrapping its attributes.
 */
package com.torralix.order.wallet.api.model

import com.google.gson.annotations.SerializedName

class TransactionItem {
  @SerializedName("attributes")
  val attributes: TransactionAttributes? = null
}
