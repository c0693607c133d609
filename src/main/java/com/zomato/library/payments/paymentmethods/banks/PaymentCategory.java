/*
 * Models one entry of payment_categories: a title, a subtitle, its subtypes and the user's
 * previously used payments, all read from JSON. The raw type string has no getter. getPaymentType
 * converts it through PaymentMode.fromValue and is marked @Nullable, so callers must handle a null
 * mode.
 */
package com.zomato.library.payments.paymentmethods.banks;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.addbank.PaymentMode;

import java.io.Serializable;
import java.util.List;

public class PaymentCategory implements Serializable {

    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("subtypes")
    @Expose
    private List<PaymentSubtype> subtypes;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Null when the key is absent, as is subtypes; neither list gets an empty default.
     */
    @SerializedName("user_used_payments")
    @Expose
    private List<UserUsedPayment> userUsedPayments;

    public String getSubtitle() {
        return subtitle;
    }

    public List<PaymentSubtype> getSubtypes() {
        return subtypes;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public PaymentMode getPaymentType() {
        return PaymentMode.fromValue(type);
    }

    public List<UserUsedPayment> getUserUsedPayments() {
        return userUsedPayments;
    }
}
