/*
 * Holds a section title, such as popular or all banks, as a row of view type 0. BankListAdapter
 * binds it into a TextViewHolder.
 */
package com.zomato.library.payments.banks.data;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class SelectBankHeaderData extends CustomRecyclerViewData {
    
    private int type;
    private String title;
    
    public SelectBankHeaderData(String title) {
        this.title = title;
        type = 0;
    }
    
    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
