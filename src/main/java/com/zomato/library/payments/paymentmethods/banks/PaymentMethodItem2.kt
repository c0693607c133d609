/*
 * Holds one saved bank account parsed from JSON: id, account number, account name, status and
 * image URL. It is Serializable, so it can travel in Intent extras or Bundles.
 */
package com.zomato.library.payments.paymentmethods.banks

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentMethodItem2 : Serializable {
    @Expose
    @SerializedName("bank_account_id")
    private val bankAccountId: String? = null

    @Expose
    @SerializedName("account_no")
    private val accountNo: String? = null

    @Expose
    @SerializedName("account_name")
    private val accountName: String? = null

    /**
     * Raw status number; it stays 0 when the field is absent.
     */
    @Expose
    @SerializedName("status")
    val status: Int = 0

    @Expose
    @SerializedName("img_url")
    private val imgUrl: String? = null

    /**
     * Each getter turns a null or empty field into "", so callers can use the result without null
     * checks; a non-empty value is returned unchanged.
     */
    fun getBankAccountId(): String {
        return if (TextUtils.isEmpty(bankAccountId)) {
            ""
        } else bankAccountId!!
    }

    fun getAccountNo(): String {
        return if (TextUtils.isEmpty(accountNo)) {
            ""
        } else accountNo!!
    }

    fun getAccountName(): String {
        return if (TextUtils.isEmpty(accountName)) {
            ""
        } else accountName!!
    }

    fun getImgUrl(): String {
        return if (TextUtils.isEmpty(imgUrl)) {
            ""
        } else imgUrl!!
    }
}
