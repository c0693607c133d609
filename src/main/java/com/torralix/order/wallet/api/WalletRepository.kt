/*
 * Implements WalletCallbacks by forwarding each request to the Retrofit WalletService and
 * enqueuing the returned Call. Each Call gets a private adapter that extends ApiCallback and
 * relays the outcome to the caller's ResourceCallback: failures go to onError and parsed responses
 * to onSuccess. The repository holds no state except the service, so its methods need no
 * particular call order.
 */
package com.torralix.order.wallet.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.wallet.api.model.ExternalRechargeResponse
import com.torralix.order.wallet.api.model.RechargeRequestBody
import com.torralix.order.wallet.api.model.RechargeResponse
import com.torralix.order.wallet.api.model.TransactionListResponse
import com.torralix.order.wallet.api.model.WalletListResponse
import com.zomato.commons.network.ResourceCallback

class WalletRepository(private val service: WalletService) : WalletCallbacks {

  override fun getAllWallets(callback: ResourceCallback<in WalletListResponse>) {
    // enqueue returns at once, so the result reaches the caller only later, through
    // WalletsCallback.
    service.getAllWallets().enqueue(WalletsCallback(callback))
  }

  override fun getAllTransactionsForWallet(walletId: String, page: Int,
      callback: ResourceCallback<in TransactionListResponse>) {
    service.getAllTransactionsForWallet(walletId, page).enqueue(TransactionsCallback(callback))
  }

  override fun createRecharge(body: RechargeRequestBody,
      callback: ResourceCallback<in RechargeResponse>) {
    service.createRecharge(body).enqueue(RechargeCallback(callback))
  }

  override fun rechargeExternalWallet(body: RechargeRequestBody,
      callback: ResourceCallback<in ExternalRechargeResponse>) {
    service.rechargeExternalWallet(body).enqueue(ExternalRechargeCallback(callback))
  }

  /**
   * The four adapters share one shape and differ only in response type. ApiCallback decides which
   * of the two methods runs and what counts as a failure.
   */
  private class WalletsCallback(
      private val callback: ResourceCallback<in WalletListResponse>) : ApiCallback<WalletListResponse>() {
    /**
     * t is declared nullable and is passed on unchanged, so the caller's onError must accept a
     * null throwable.
     */
    override fun onFailure(t: Throwable?) {
      callback.onError(t)
    }

    override fun onSuccess(response: WalletListResponse) {
      callback.onSuccess(response)
    }
  }

  private class TransactionsCallback(
      private val callback: ResourceCallback<in TransactionListResponse>) : ApiCallback<TransactionListResponse>() {
    override fun onFailure(t: Throwable?) {
      callback.onError(t)
    }

    override fun onSuccess(response: TransactionListResponse) {
      callback.onSuccess(response)
    }
  }

  private class RechargeCallback(
      private val callback: ResourceCallback<in RechargeResponse>) : ApiCallback<RechargeResponse>() {
    override fun onFailure(t: Throwable?) {
      callback.onError(t)
    }

    override fun onSuccess(response: RechargeResponse) {
      callback.onSuccess(response)
    }
  }

  private class ExternalRechargeCallback(
      private val callback: ResourceCallback<in ExternalRechargeResponse>) : ApiCallback<ExternalRechargeResponse>() {
    override fun onFailure(t: Throwable?) {
      callback.onError(t)
    }

    override fun onSuccess(response: ExternalRechargeResponse) {
      callback.onSuccess(response)
    }
  }
}
