/*
 * Holds the page title as a row of view type 2. BankListAdapter renders it through
 * SectionHeaderViewHolder with the inflated header layout.
 */
package com.zomato.library.payments.banks.data;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class SelectBankPageHeaderData extends CustomRecyclerViewData {
    
    private String title;
    private int type;

    public SelectBankPageHeaderData(String title) {
        this.title = title;
        type = 2;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
