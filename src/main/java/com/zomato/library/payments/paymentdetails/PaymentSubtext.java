/*
 * Holds one subtext entry (the text, its colour and a payment method type) read from JSON, and
 * SubtextDataWrapper wraps it under the subtext_data key. All three strings start empty, so
 * missing keys read as empty strings. The wrapper starts with an empty instance, so an absent
 * subtext_data still gives unwrapSubtexts a non-null object.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentSubtext implements Serializable {

    @Expose
    @SerializedName("subtext")
    private String subtext = "";

    @Expose
    @SerializedName("subtext_color")
    private String subtextColor = "";

    @Expose
    @SerializedName("payment_method_type")
    private String paymentMethodType = "";

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getSubtextColor() {
        return subtextColor;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public static class SubtextDataWrapper implements Serializable {

        public PaymentSubtext getSubtextData() {
            return subtextData;
        }

        @Expose
        @SerializedName("subtext_data")
        PaymentSubtext subtextData = new PaymentSubtext();
    }
}
