package com.zomato.library.payments.wallets.model;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 * Normalised data object to be used in the adapter for one wallet transaction row. amountColor
 * keeps the transaction's marker for "no colour given".
 */
public class TransactionData extends CustomRecyclerViewData {
    private String date;
    private String description;
    private String amount;
    private String type;
    private int amountColor;
    private boolean showSeparator;

    public TransactionData(String date, String description, String amount, String type, int amountColor, boolean showSeparator) {
        this.date = date;
        this.description = description;
        this.amount = amount;
        this.type = type;
        this.amountColor = amountColor;
        this.showSeparator = showSeparator;
        // Row type key for the transaction row. It must differ from the other rows: 1, 3, 5, 7.
        viewType = 4;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }
}
