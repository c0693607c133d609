/*
 * Implements BankAccountActions on top of a BankDataFetcher and keeps the fetched bank list and
 * the chosen bank in memory. loadBanks fills bankList, and selectBank picks a bank from that list
 * and drives enabledLiveData. addBankAccount submits the form, and each network step reports
 * progress through integer codes on statusLiveData. toInitModel packs the list and the current
 * choice for SelectBankBottomSheetFragment, so loadBanks must succeed before selectBank or the
 * picker has banks to work with.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.zomato.commons.api.ApiCallback
import com.zomato.library.payments.addbank.PaymentResponse
import com.zomato.library.payments.paymentmethods.banks.BankItem
import com.zomato.library.payments.paymentmethods.banks.BanksData
import retrofit2.Call
import retrofit2.Response

class BankAccountViewModel(
    private val dataFetcher: BankDataFetcher,
    addBankIM: BankIndexHolder
) : BankAccountActions {

    private var selectedBank: BankItem? = null
    private val addBankRequest: BankIndexHolder = addBankIM
    private val statusLiveData = MutableLiveData<Int>()
    private val enabledLiveData = MutableLiveData<Boolean>()

    private var bankList: List<BankItem> = ArrayList()

    init {
        // idle
        statusLiveData.value = 0
        enabledLiveData.value = false
    }

    override fun loadBanks() {
        // fetching banks
        statusLiveData.value = 4
        dataFetcher.fetchBanks(object : ApiCallback<BanksData.BanksResponse>() {
            override fun handleResponse(
                passedCall: Call<BanksData.BanksResponse?>?,
                response: Response<BanksData.BanksResponse?>?
            ) {
                // A non-2xx response, a missing body, a missing inner response or isSuccess false
                // all fall through to handleFailure with a constructed Throwable, so each of these
                // ends in the failure status.
                if (response?.isSuccessful == true) {
                    val body = response.body()
                    if (body != null) {
                        val data = body.response
                        if (data != null && data.isSuccess) {
                            bankList = data.getBanks()
                            // banks fetched
                            statusLiveData.value = 5
                            return
                        }
                    }
                }
                handleFailure(passedCall, Throwable("Invalid API response"))
            }

            override fun handleFailure(
                passedCall: Call<BanksData.BanksResponse?>?,
                t: Throwable?
            ) {
                // The list is cleared but selectedBank keeps its value, so getSelectedBankCode can
                // still return an earlier choice.
                bankList = ArrayList()
                // fetching banks failed
                statusLiveData.value = 6
            }
        })
    }

    override fun selectBank(bankCode: String) {
        // The code is matched only against the current bankList; an unknown code or an empty list
        // gives null and disables the action. For example, selecting any code before the banks
        // load leaves enabled false.
        selectedBank = bankList.firstOrNull { it.getCode() == bankCode }
        enabledLiveData.value = selectedBank != null
    }

    override fun addBankAccount(accountName: String, accountNumber: String, bankCode: String) {
        // sending add bank request
        statusLiveData.value = 1
        dataFetcher.addBankAccount(
            accountName,
            accountNumber,
            bankCode,
            object : ApiCallback<PaymentResponse.ResponseWrapper>() {
                override fun handleResponse(
                    passedCall: Call<PaymentResponse.ResponseWrapper?>?,
                    response: Response<PaymentResponse.ResponseWrapper?>?
                ) {
                    // A successful response whose inner response is null counts as added, the same
                    // as one with isSuccess true; only isSuccess false, an unsuccessful response
                    // or a null body reach handleFailure.
                    if (response?.isSuccessful == true && response.body() != null) {
                        val body = response.body()
                        if (body == null) {
                            statusLiveData.value = 2
                            return
                        } else {
                            val paymentResponse = body.response
                            if (paymentResponse == null || paymentResponse.isSuccess) {
                                // bank account added
                                statusLiveData.value = 2
                                return
                            }
                        }
                    }
                    handleFailure(passedCall, Throwable("Invalid API data"))
                }

                override fun handleFailure(
                    passedCall: Call<PaymentResponse.ResponseWrapper?>?,
                    t: Throwable?
                ) {
                    // report the failure, then go back to idle
                    statusLiveData.value = 3
                    // LiveData.setValue delivers each value to active observers at once, so they
                    // see the failure code and then idle; an observer that becomes active later
                    // gets only idle.
                    statusLiveData.value = 0
                }
            })
    }

    override fun getStatus(): LiveData<Int> {
        return statusLiveData
    }

    override fun getEnabled(): LiveData<Boolean> {
        return enabledLiveData
    }

    override fun getSelectedBankCode(): String? {
        return selectedBank?.getCode()
    }

    override fun getSelectedBankName(): String? {
        return selectedBank?.getName()
    }

    override fun toInitModel(): SelectBankInitModel {
        // When nothing is chosen, this falls back to an empty code because selectedBankCode is
        // non-null.
        return SelectBankInitModel(bankList, selectedBank?.getCode() ?: "")
    }
}
