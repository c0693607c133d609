/*
 * Gson model of a link section's text and links, Serializable so it can travel as an intent or
 * bundle extra.
 */
package com.torralix.order.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentLinkSection : Serializable {

    @SerializedName("text")
    @Expose
    var text: String? = null
        private set

    @SerializedName("link_settings")
    @Expose
    var linkSettings: List<PaymentLink>? = null
        private set

}
