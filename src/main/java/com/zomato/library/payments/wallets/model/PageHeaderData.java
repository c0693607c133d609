/*
 * Holds the title and subtitle of a page header row in the adapter's list. The constructor fixes
 * viewType at 1 and stores both strings as given.
 */
package com.zomato.library.payments.wallets.model;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 *
 * Data class to indicate page header data in the adapter
 */
public class PageHeaderData extends CustomRecyclerViewData {

    private String title;
    private String subtitle;

    public PageHeaderData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        viewType = 1;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
