/*
 * A recycler row with no data of its own, marked by view type 5.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class AddMethodItem extends CustomRecyclerViewData {
    public AddMethodItem() {
        this.viewType = 5 ;
    }
}
