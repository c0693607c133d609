package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodsResponse {

    @SerializedName("payment_methods")
    @Expose
    private PaymentMethodsPayload paymentMethods;

    /** The payment methods payload, read by the methods screens as the response's payload. */
    public PaymentMethodsPayload getPayload() {
        return getPaymentMethods();
    }

    public PaymentMethodsPayload getPaymentMethods() {
        return paymentMethods;
    }


}
