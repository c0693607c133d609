/*
 * Holds the views of one country row, looked up once in the constructor, and fills them in bind. A
 * click on the root view reports the bound item to the listener passed at construction. In the
 * adapter, that listener is the adapter itself.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class CountryViewHolder extends RecyclerView.ViewHolder {


    private final View rootView;
    RoundedImageView flagImage;
    NitroTextView nameView;
    NitroTextView codeView;
    OnCountryClickListener listener;

    public CountryViewHolder(final View itemView, OnCountryClickListener listener) {
        super(itemView);
        // The click target is the child with id root inside the item view, not the item view
        // itself.
        rootView = itemView.findViewById(ResourceIds.Id.root);
        flagImage = (RoundedImageView) itemView.findViewById(ResourceIds.Id.flag);
        nameView = (NitroTextView) itemView.findViewById(ResourceIds.Id.country_name);
        codeView = (NitroTextView) itemView.findViewById(ResourceIds.Id.country_code);
        this.listener  = listener;
    }

    public void bind(final CountryItemData item) {
        BindingAdapters.loadImageDefault(flagImage, item.getFlagUrl());
        nameView.setText(item.getName());
        // The dial code is shown with a leading plus, so 91 becomes "+91".
        codeView.setText("+" + item.getDialCode());
        // A new listener is set on every bind, so a recycled holder reports the item it shows now,
        // not the one it was first bound to.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountryClick(item);
            }
        });
    }
}
