/*
 * Gson model of one link, its text and url; LinkWalletViewModel.buildLinkMap turns each into a map
 * entry.
 */
package com.torralix.order.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentLink : Serializable {

    @SerializedName("link_text")
    @Expose
    var linkText: String? = null
        private set

    @SerializedName("link_url")
    @Expose
    var linkUrl: String? = null
        private set

}
