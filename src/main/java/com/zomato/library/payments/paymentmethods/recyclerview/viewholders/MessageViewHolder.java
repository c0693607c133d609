/*
 * Shows a PaymentMessageItem's text in the view with the message id, then styles it bold with
 * colour type 1.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMessageItem;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    View view;

    public MessageViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    /**
     * The message view must be a NitroTextView, since it is cast both to TextView and to
     * NitroTextView, and it is looked up by id three times on every bind.
     */
    public void bind(PaymentMessageItem item) {
        ((TextView)view.findViewById(PaymentResources.Ids.message)).setText(item.getMessage());
        ((NitroTextView)view.findViewById(PaymentResources.Ids.message)).setTextColorType(1);
        ((NitroTextView)view.findViewById(PaymentResources.Ids.message)).setBoldTypeface();
    }
}
