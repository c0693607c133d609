/*
 * Holds one message string for a recycler row, whose view type 7 is handed to the base constructor
 * rather than set directly.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class PaymentMessageItem extends CustomRecyclerViewData {
    String message;
    public PaymentMessageItem(String message) {
        super(7);
        this.message = message;
    }

    public String getMessage(){

         return message;
    }
}
