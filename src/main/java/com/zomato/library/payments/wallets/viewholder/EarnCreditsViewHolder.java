/*
 * Binds an earn credits row to a ZActionView and forwards its clicks to the listener passed in at
 * construction.
 */
package com.zomato.library.payments.wallets.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.wallets.model.EarnCreditsData;
import com.zomato.ui.android.nitro.actionviews.ZActionView;

/**
 * Viewholder implementation for the Earn Credits section of the adapter.
 */

public class EarnCreditsViewHolder extends RecyclerView.ViewHolder {

    public interface EarnCreditsClickListener {
        void onEarnClick();
    }

    private final ZActionView actionView;
    private EarnCreditsClickListener listener;

    public EarnCreditsViewHolder(View itemView, EarnCreditsClickListener clickListener) {
        super(itemView);
        actionView = (ZActionView) itemView.findViewById(PaymentResources.Ids.zlist_view);
        this.listener = clickListener;
    }

    public void bind(EarnCreditsData data) {
        // A null title or description is passed on as an empty string.
        actionView.setTitleText(data.getTitle() == null ? "" : data.getTitle() );
        actionView.setDescriptionText(data.getDescription() == null ? "" : data.getDescription());
        // Each bind installs a new click handler in place of the old one; a null listener makes
        // clicks do nothing.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEarnClick();
                }
            }
        });
    }
}
