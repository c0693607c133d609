/*
 * Holds the title and description of an earn credits row in the wallet list; the constructor fixes
 * its viewType at 7.
 */
package com.zomato.library.payments.wallets.model;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class EarnCreditsData extends CustomRecyclerViewData {
    private String description;
    private String title;

    public EarnCreditsData(String title, String description) {
        this.title = title;
        this.description = description;
        viewType = 7;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
