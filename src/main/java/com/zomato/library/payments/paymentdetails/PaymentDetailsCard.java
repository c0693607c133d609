/*
 * Wraps the card key of a payment details JSON object. getCard returns null when the key is
 * absent, because the field has no default.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.cards.PaymentCard;

import java.io.Serializable;

public class PaymentDetailsCard implements Serializable {
    @Expose
    @SerializedName("card")
    private PaymentCard card;

    public PaymentCard getCard() {
        return card;
    }
}
