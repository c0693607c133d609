/*
 * Reads user_preferred_payment into a DefaultPaymentHolder. The chain down to the card runs
 * holder, then PaymentDetailsCard, then PaymentCard, and each link is null when its key is absent.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPreferredPaymentResponse implements Serializable {

    public DefaultPaymentHolder getUserPreferredPayment() {
        return userPreferredPayment;
    }

    @Expose
    @SerializedName("user_preferred_payment")
    private DefaultPaymentHolder userPreferredPayment;
}
