/*
 * A header view model for the payments page that only forwards to PageHeaderViewModel's
 * constructors. It is built either from a PaymentPageHeaderItem or from a row name, subtitle and
 * action title.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewmodels;

import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PaymentPageHeaderViewModel extends PageHeaderViewModel {

    public PaymentPageHeaderViewModel(PaymentPageHeaderItem item) {
        super(item);
    }

    public PaymentPageHeaderViewModel(String rowName, String subtitle, String actionTitle) {
        super(rowName, subtitle, actionTitle);
    }

}
