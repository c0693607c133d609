/*
 * Holds one bank's name and code parsed from JSON.
 */
package com.zomato.library.payments.paymentmethods.banks

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankItem : Serializable {

    @Expose
    @SerializedName("name")
    private val name: String = ""

    @Expose
    @SerializedName("code")
    private val code: String = ""

    /**
     * Both getters return "" when the parsed value is null or empty, so callers never see null
     * even if the JSON sets the field to null.
     */
    fun getName(): String {
        return if (TextUtils.isEmpty(name)) {
            ""
        } else name
    }

    fun getCode(): String {
        return if (TextUtils.isEmpty(code)) {
            ""
        } else code
    }
}
