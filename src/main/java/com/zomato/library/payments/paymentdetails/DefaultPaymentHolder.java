/*
 * Holds the default_payment_object key of a parsed JSON reply as a PaymentDetailsCard. The field
 * has no initializer, so it stays null when the key is absent.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultPaymentHolder implements Serializable {

    public PaymentDetailsCard getDefaultPaymentObject() {
        return defaultPaymentObject;
    }

    @Expose
    @SerializedName("default_payment_object")
    private PaymentDetailsCard defaultPaymentObject;
}
