package com.zomato.library.payments.wallets.model;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 * Normalised data object to be used in the adapter for balance view.
 */

public class BalanceData extends CustomRecyclerViewData {
    private String balance;

    public BalanceData(String balance) {
        this.balance = balance;
        // Row type key for the adapter. It must stay distinct from the other rows: 1, 5, 7.
        viewType = 3;
    }

    public String getBalance() {
        return balance;
    }
}
