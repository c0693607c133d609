/*
 * Payload inside the response's data object; Gson fills txnid, and callers can read it but not set
 * it.
 */
package com.torralix.order.payments.linking.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkWalletResponseBody {

    @SerializedName("txnid")
    @Expose
    var txnid: String? = null
        private set
}
