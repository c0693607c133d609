/*
 * A page header row fixed to view type 1, optionally given a title, which getTitle reads back from
 * the inherited title field.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

public class PaymentPageHeaderItem extends PageHeaderItem {

    public PaymentPageHeaderItem() {
        this.viewType = 1;
    }

    public PaymentPageHeaderItem(String title) {
        this.title = title;
        this.viewType = 1;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
