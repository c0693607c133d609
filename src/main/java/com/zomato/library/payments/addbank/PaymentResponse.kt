/*
 * Gson model of an add-bank reply, read under the "response" key. isSuccess holds only when status
 * is exactly "success"; absent fields keep their empty defaults.
 */
package com.zomato.library.payments.addbank

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentResponse {

    @Expose
    @SerializedName("status")
    private var status: String = ""

    @Expose
    @SerializedName("bank_account_id")
    private var bankAccountId: String = ""

    @Expose
    @SerializedName("message")
    private var message: String = ""

    val isSuccess: Boolean
        get() = "success" == status

    fun getMessage(): String {
        // Also catches a JSON null that Gson can write despite the non-null type, so callers get
        // "" instead.
        if (TextUtils.isEmpty(message)) {
            return ""
        }
        return message
    }

    class ResponseWrapper {
        @Expose
        @SerializedName("response")
        var response: PaymentResponse? = null
            private set
    }
}
