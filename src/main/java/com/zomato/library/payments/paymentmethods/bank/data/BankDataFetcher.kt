/*
 * Wraps the network calls for the bank list and for account submission; results arrive through the
 * ApiCallback passed in, so BankAccountViewModel works with any implementation.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.commons.api.ApiCallback
import com.zomato.library.payments.addbank.PaymentResponse
import com.zomato.library.payments.paymentmethods.banks.BanksData

interface BankDataFetcher {

    fun fetchBanks(apiCallback: ApiCallback<BanksData.BanksResponse>)

    fun addBankAccount(
        accName: String, accNumber: String,
        bankCode: String, apiCallback: ApiCallback<PaymentResponse.ResponseWrapper>
    )
}
