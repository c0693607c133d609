/*
 * Declares the asynchronous wallet operations: listing wallets, paging one wallet's transactions,
 * creating a recharge and recharging an external wallet. No method returns a value. Each outcome
 * arrives later through the supplied ResourceCallback, whose `in` type also accepts callbacks for
 * a supertype.
 */
package com.torralix.order.wallet.api

import com.torralix.order.wallet.api.model.ExternalRechargeResponse
import com.torralix.order.wallet.api.model.RechargeRequestBody
import com.torralix.order.wallet.api.model.RechargeResponse
import com.torralix.order.wallet.api.model.TransactionListResponse
import com.torralix.order.wallet.api.model.WalletListResponse
import com.zomato.commons.network.ResourceCallback

interface WalletCallbacks {

  fun getAllWallets(callback: ResourceCallback<in WalletListResponse>)

  fun getAllTransactionsForWallet(walletId: String, page: Int,
      callback: ResourceCallback<in TransactionListResponse>)

  fun createRecharge(body: RechargeRequestBody, callback: ResourceCallback<in RechargeResponse>)

  fun rechargeExternalWallet(body: RechargeRequestBody,
      callback: ResourceCallback<in ExternalRechargeResponse>)
}
