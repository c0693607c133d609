/*
 * Models one previously used payment listed in a PaymentCategory, read from JSON as optional card,
 * bank and upi_option objects. None has a default, so each getter returns null for any key the
 * entry lacks, and callers must check every one.
 */
package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;

import java.io.Serializable;

public class UserUsedPayment implements Serializable {

    @SerializedName("card")
    @Expose
    private PaymentCard card;

    @SerializedName("bank")
    @Expose
    private Bank bank;

    @Expose
    @SerializedName("upi_option")
    private PaymentOptionItem upiOption;

    public Bank getBank() {
        return bank;
    }

    public PaymentCard getCard() {
        return card;
    }

    public PaymentOptionItem getUpiOption() {return upiOption;}
}
