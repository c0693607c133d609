/*
 * Serializable so that SelectBankBottomSheetFragment can carry it in its arguments Bundle.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.library.payments.paymentmethods.banks.BankItem
import java.io.Serializable

class SelectBankInitModel(val bankList: List<BankItem>, val selectedBankCode: String) :
    Serializable
