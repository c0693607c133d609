/*
 * Gson model of one payment category, holding its name and its providers; the setters are private,
 * so Gson fills them by reflection.
 */
package com.torralix.order.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentCategory : Serializable {

    @SerializedName("category")
    @Expose
    var categoryName: String? = null
        private set

    @SerializedName("providers")
    @Expose
    var providers: List<PaymentProvider>? = null
        private set
}
