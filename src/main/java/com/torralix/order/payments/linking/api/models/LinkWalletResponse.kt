/*
 * Top-level OTP response that Gson fills from the JSON "data" object; the private setter leaves
 * assignment to deserialization.
 */
package com.torralix.order.payments.linking.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkWalletResponse {

    @SerializedName("data")
    @Expose
    var data: LinkWalletResponseBody? = null
        private set
}
