/*
 * Wraps the "upi_option" object from JSON; getPaymentOption returns that same item, or null when
 * it is absent.
 */
package com.zomato.library.payments.paymentmethods.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpiOptionWrapper {
    @Expose
    @SerializedName("upi_option")
    val upiOption: PaymentOptionItem? = null

    fun getPaymentOption(): PaymentOptionItem? = upiOption
}
