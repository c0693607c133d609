/*
 * Backs BankDataFetcher with PaymentsService calls, creating the service through ServiceFactory on
 * each request. enqueue runs each Retrofit call asynchronously and hands the outcome to the
 * callback it is given.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.commons.api.ApiCallback
import com.zomato.commons.api.ServiceFactory
import com.zomato.commons.network2.NetworkUtils
import com.zomato.library.payments.addbank.PaymentResponse
import com.zomato.library.payments.paymentmethods.banks.BanksData
import com.zomato.library.payments.paymentmethods.repository.PaymentsService

class PaymentsBankDataFetcher : BankDataFetcher {

    override fun fetchBanks(apiCallback: ApiCallback<BanksData.BanksResponse>) {
        val service = ServiceFactory.createService<PaymentsService>(PaymentsService::class.java)
        // The bank list request sends the locale headers from NetworkUtils.
        service.getBanksForDisbursement(NetworkUtils.getLocaleHeaders()).enqueue(apiCallback)
    }

    override fun addBankAccount(
        accName: String, accNumber: String, bankCode: String,
        apiCallback: ApiCallback<PaymentResponse.ResponseWrapper>
    ) {
        val service = ServiceFactory.createService<PaymentsService>(PaymentsService::class.java)
        // The service call takes the account number first and the name second, the reverse of this
        // method's parameter order.
        service.addUserBankAccountDetails(accNumber, accName, bankCode).enqueue(apiCallback)
    }
}
