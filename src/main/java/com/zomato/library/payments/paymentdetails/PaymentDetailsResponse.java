/*
 * Models a two-level JSON reply: PaymentDetailsEnvelope reads the response key into a
 * PaymentDetailsResponse, which reads payment_methods into PaymentMethodsData. Both fields start
 * as empty instances, so an absent key yields an empty object rather than null, while an explicit
 * JSON null still overwrites them.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetailsResponse implements Serializable {

    public PaymentMethodsData getPaymentMethods() {
        return paymentMethods;
    }

    @Expose
    @SerializedName("payment_methods")
    PaymentMethodsData paymentMethods = new PaymentMethodsData();

    public static class PaymentDetailsEnvelope implements Serializable {
        public PaymentDetailsResponse getResponse() {
            return response;
        }

        @Expose
        @SerializedName("response")
        PaymentDetailsResponse response = new PaymentDetailsResponse();
    }
}
