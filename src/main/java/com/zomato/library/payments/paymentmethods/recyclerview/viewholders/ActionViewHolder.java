/*
 * Holder for tappable action rows. The adapter supplies an ActionClickListener at creation, and
 * bindClickListener attaches a click handler to the action_view child that reports the row's
 * current adapter position.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.library.payments.PaymentResources;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    ActionClickListener listener;
    View view;

    public ActionViewHolder(View itemView, ActionClickListener clickHandler) {
        super(itemView);
        this.view = itemView;
        this.listener = clickHandler;
    }

    public void bindClickListener() {
        view.findViewById(PaymentResources.Ids.action_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the click happens, so it is RecyclerView.NO_POSITION if
                // the row has already been removed.
                listener.onActionClicked(getAdapterPosition());
            }
        });
    }

    public interface ActionClickListener {
        boolean onActionClicked(int position);
    }
}
