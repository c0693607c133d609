/*
 * Body returned by PaymentService: the JSON "data" array is read into categories, which stays null
 * when absent.
 */
package com.torralix.order.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentMethodsResponse : Serializable {

    @SerializedName("data")
    @Expose
    var categories: List<PaymentCategory>? = null
        private set

}
