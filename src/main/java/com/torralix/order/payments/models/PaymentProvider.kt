/*
 * Gson model of one payment provider inside a PaymentCategory. Every field is nullable and stays
 * null when its JSON key is absent. Setters are private, so outside code cannot change what Gson
 * parsed, except balance. links holds the same PaymentLinkSection type that
 * LinkWalletActivity.start accepts.
 */
package com.torralix.order.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentProvider : Serializable {

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("display_name")
    @Expose
    var displayName: String? = null
        private set

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set

    @SerializedName("payment_provider_id")
    @Expose
    var paymentProviderId: String? = null
        private set

    /**
     * The only public setter in this class, so balance can be changed after parsing.
     */
    @SerializedName("balance")
    @Expose
    var balance: Double? = null

    @SerializedName("notice")
    @Expose
    var notice: String? = null
        private set

    @SerializedName("offer")
    @Expose
    var offer: String? = null
        private set

    @SerializedName("error")
    @Expose
    var error: String? = null
        private set

    @SerializedName("is_default")
    @Expose
    var isDefault: Boolean? = null
        private set

    @SerializedName("linked")
    @Expose
    var linked: Boolean? = null
        private set

    @SerializedName("response_url")
    @Expose
    var responseUrl: String? = null
        private set

    @SerializedName("links")
    @Expose
    var links: PaymentLinkSection? = null
        private set

    @SerializedName("redirect_url")
    @Expose
    var redirectUrl: String? = null
        private set

}
