/*
 * The middle layer of the payment methods reply. getPayload returns the payment_methods object, or
 * null when that key is absent.
 */
package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodsResponse {

    @SerializedName("payment_methods")
    @Expose
    private PaymentMethodsPayload paymentMethods;

    public PaymentMethodsPayload getPayload() {
        return paymentMethods;
    }


}
