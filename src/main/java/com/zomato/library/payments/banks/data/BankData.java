/*
 * Wraps one Bank as a list row of view type 1, which BankListAdapter binds with a BankViewHolder.
 * When the bank has a parent bank, the parent is stored and shown instead.
 */
package com.zomato.library.payments.banks.data;

import com.zomato.library.payments.banks.Bank;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class BankData extends CustomRecyclerViewData {
    
    private Bank bank;
    private int type;
    
    public BankData(Bank bank) {
        this.bank = bank.getParentBank() != null ? bank.getParentBank() : bank;
        type = 1;
    }

    @Override
    public int getViewType() {
        return type;
    }

    public Bank getBank() {
        return bank;
    }
}
