/*
 * The outermost layer of the payment methods reply, reading the response key. Callers chain
 * getResponse().getPayload() to reach the payload.
 */
package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodsWrapper {

    @SerializedName("response")
    @Expose
    private PaymentMethodsResponse response;

    public PaymentMethodsResponse getResponse() {
        return response;
    }

}
