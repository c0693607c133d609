/*
 * Binds the balance string from BalanceData to the credits amount text of a wallet list row.
 */
package com.zomato.library.payments.wallets.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.wallets.model.BalanceData;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

/**
 * Custom ViewHolder for wallet balance item.
 */
public class BalanceViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView amountView;

    public BalanceViewHolder(View itemView) {
        super(itemView);

        amountView = (NitroTextView) itemView.findViewById(PaymentResources.Ids.credits_amount);
    }

    public void bind(BalanceData data) {
        // A null or empty balance hides the amount; any other value is shown as given. Visibility
        // is set in both branches because recycled rows keep their previous state.
        if (TextUtils.isEmpty(data.getBalance())) {
            amountView.setVisibility(View.GONE);
        } else {
            amountView.setText(data.getBalance());
            amountView.setVisibility(View.VISIBLE);
        }
    }
}
