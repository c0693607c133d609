/*
 * Sets the contract for the add-bank logic: loading banks, choosing one, submitting an account,
 * and exposing the status, the enabled state and a SelectBankInitModel snapshot for the picker.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import android.arch.lifecycle.LiveData

interface BankAccountActions {
    fun loadBanks()

    fun selectBank(bankCode: String)

    fun addBankAccount(accountName: String, accountNumber: String, bankCode: String)

    fun getStatus(): LiveData<Int>

    fun getSelectedBankCode(): String?

    fun getEnabled(): LiveData<Boolean>

    fun getSelectedBankName(): String?

    fun toInitModel(): SelectBankInitModel

    companion object DEFAULT

}
