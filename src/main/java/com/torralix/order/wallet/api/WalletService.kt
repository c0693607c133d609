/*
 * Retrofit interface for the wallet HTTP endpoints. Retrofit builds the implementation that
 * WalletRepository wraps. Each method sends a vendor Accept header with a version number: the
 * wallet listing asks for version 1, and the other three ask for version 2.
 */
package com.torralix.order.wallet.api

import com.torralix.order.wallet.api.model.ExternalRechargeResponse
import com.torralix.order.wallet.api.model.RechargeRequestBody
import com.torralix.order.wallet.api.model.RechargeResponse
import com.torralix.order.wallet.api.model.TransactionListResponse
import com.torralix.order.wallet.api.model.WalletListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletService {

  @GET("wallets")
  @Headers("Accept: application/vnd.employee.mealco.example; version=1")
  fun getAllWallets(): Call<WalletListResponse>

  /**
   * Both arguments go on the query string, so walletId "abc" with page 2 requests
   * wallets/transactions?wallet_id=abc&page=2.
   */
  @GET("wallets/transactions")
  @Headers("Accept: application/vnd.employee.mealco.example; version=2")
  fun getAllTransactionsForWallet(@Query("wallet_id") walletId: String,
      @Query("page") page: Int): Call<TransactionListResponse>

  @POST("wallets/recharges")
  @Headers("Accept: application/vnd.employee.mealco.example; version=2")
  fun createRecharge(@Body body: RechargeRequestBody): Call<RechargeResponse>

  /**
   * This path sits under payments and ends in .json, yet it takes the same RechargeRequestBody as
   * createRecharge.
   */
  @POST("payments/recharge.json")
  @Headers("Accept: application/vnd.employee.mealco.example; version=2")
  fun rechargeExternalWallet(@Body body: RechargeRequestBody): Call<ExternalRechargeResponse>
}
