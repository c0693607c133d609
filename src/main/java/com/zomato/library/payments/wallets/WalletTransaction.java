/*
 * Maps one wallet history entry from JSON as display-ready strings. getDisplayAmountColor turns
 * the colour string into an int colour only when it is asked for, and returns a marker int when no
 * colour was sent. TransactionResponse maps the "transaction" object that wraps each entry.
 */
package com.zomato.library.payments.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.styling.StyleUtils;

import java.io.Serializable;

public class WalletTransaction implements Serializable{

    @Expose
    @SerializedName("transaction_type")
    private String transactionType = "";

    @Expose
    @SerializedName("display_text")
    private String displayText = "";

    @Expose
    @SerializedName("added_on")
    private String addedOn = "";

    @Expose
    @SerializedName("display_amount")
    private String displayAmount = "";

    @SerializedName("display_amount_color")
    private String displayAmountColor = "";

    public String getTransactionType() {
        return transactionType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public int getDisplayAmountColor() {
        if (TextUtils.isEmpty(displayAmountColor)) {
            // marker value for "no colour given"
            return Integer.MIN_VALUE +1;
        }
        // A non-empty value is handed to StyleUtils.parseColor as it is; TextUtils.isEmpty above
        // has already caught both null and "".
        return StyleUtils.parseColor(displayAmountColor);
    }

    public static class TransactionResponse  implements Serializable{
        @Expose
        @SerializedName("transaction")
        private WalletTransaction transaction;

        public TransactionResponse() {
            // Pre-fills an empty transaction, so getTransaction has a value even when the JSON
            // leaves it out.
            transaction = new WalletTransaction();
        }

        public WalletTransaction getTransaction() {
            return transaction;
        }
    }
}
