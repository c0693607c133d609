/*
 * Holds the bank-transfer option parsed from JSON and marks it as PaymentType.BANK_TRANSFER
 * whenever it is read.
 */
package com.zomato.library.payments.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentmethods.banks.PaymentType
import java.io.Serializable

class BankOptions : Serializable {
    @Expose
    @SerializedName("bank_transfer_option")
    private var bankTransferOption: Bank? = null

    /**
     * Each call sets the type again on the same object; a null option is returned unchanged.
     */
    fun getBankTransferOption(): Bank? {
        if (bankTransferOption != null) {
            bankTransferOption!!.setType(PaymentType.BANK_TRANSFER)
        }
        return bankTransferOption
    }
}
