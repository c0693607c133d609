/*
 * Carries parsed account details plus a numeric flag exposed as a boolean.
 */
package com.zomato.library.payments.paymentmethods.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankAccountDetailsWrapper : Serializable {
    @Expose
    @SerializedName("add_bank_account_details_flag")
    private val addBankAccountDetailsFlag: Int = 0

    @Expose
    @SerializedName("account_details")
    val accountDetails: PaymentMethodItem2? = null

    /**
     * True only when the JSON flag is exactly 1; a value of 0 or 2, or a missing field, gives
     * false.
     */
    val isAddBankAccountDetailsFlag: Boolean
        get() = addBankAccountDetailsFlag == 1
}
