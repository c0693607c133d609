/*
 * Shows one Bank in a ZListItem row. bind builds a TableCellViewModel with the name, a footer and
 * an enabled flag, and pushes it into the view. It then sets a click handler that passes the bank
 * to the given listener.
 */
package com.zomato.library.payments.banks.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class BankViewHolder extends RecyclerView.ViewHolder {
    
    @SuppressWarnings("unused")
    public final int viewType = 1;
    ZListItem itemView;
    
    public BankViewHolder(View itemView) {
        super(itemView);
        // The holder must be built around a ZListItem; any other view makes this cast throw
        // ClassCastException.
        this.itemView = (ZListItem) itemView;
    }

    /**
     * <p>Bind the data to the views in itemView, and its click listener</p>
     */
    public void bind(final Bank bank, final OnBankClickListener listener) {

        // A null bank returns early, so a reused row keeps whatever was bound to it before.
        if (bank == null)
            return;

        // A fresh model is built on every bind, so values from a recycled row are not carried
        // over.
        TableCellViewModel zListItemData = new TableCellViewModel();
        itemView.setClickable(true);

        if(!TextUtils.isEmpty(bank.getBankName())) {
            zListItemData.setIconFontColor(13);
            zListItemData.setTitle((CharSequence) bank.getBankName());
        }

        // Only featured banks with a non-null image URL get it as the footer. Every other bank
        // gets an empty footer.
        if(bank.featured == 1 && bank.getImgUrl() != null) {
            zListItemData.setFooter(bank.getImgUrl());
        }
        else {
            zListItemData.setFooter("");
        }

        // Whether the row shows as enabled comes from PaymentUtils.isActiveMethod. The click
        // handler below is still set either way.
        zListItemData.setEnabled(PaymentUtils.isActiveMethod(bank));
        zListItemData.setImageSize(ZListItem.ListItemSize.PAYMENT);
        itemView.setzListItemData(zListItemData);

        // Replaces any earlier handler, so a recycled row always reports the bank bound to it most
        // recently.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onBankClick(bank);
                }
            }
        });
    }

    /**
     * <p>Bank Click Listener</p>
     */
    public interface OnBankClickListener {
        void onBankClick(Bank bank);
    }
}
