/*
 * Parses a bank-list response: a status string and the list of disbursement banks, wrapped in
 * BanksResponse under "response".
 */
package com.zomato.library.payments.paymentmethods.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ListUtils

class BanksData {
    @Expose
    @SerializedName("status")
    private val status: String? = null

    @Expose
    @SerializedName("disbursement_banks")
    private val disbursementBanks: List<BankItem>? = null

    /**
     * An exact, case-sensitive match; a null or any other status gives false.
     */
    val isSuccess: Boolean
        get() = "success" == status

    fun getBanks(): List<BankItem> {
        // A null or empty list yields a fresh empty ArrayList; otherwise the parsed list itself is
        // returned.
        return if (ListUtils.isNullOrEmpty(disbursementBanks)) {
            ArrayList()
        } else disbursementBanks!!
    }

    class BanksResponse {

        @Expose
        @SerializedName("response")
        val response: BanksData? = null
    }
}
