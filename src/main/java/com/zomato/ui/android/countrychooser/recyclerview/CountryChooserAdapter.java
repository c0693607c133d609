/*
 * Recycler adapter for the country chooser list, which holds header rows and country rows.
 * createCustomViewHolder picks a layout and holder from the view type. onBindViewHolder casts the
 * item at the position to the matching data class. A tap on a country row returns through
 * onCountryClick, which forwards it to the contract callback given in the constructor.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.countrychooser.CountryChooserContract;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViewHolder;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewAdapter;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class CountryChooserAdapter extends CustomRecyclerViewAdapter implements OnCountryClickListener{

    CountryChooserContract.Callback listener;

    public CountryChooserAdapter(CountryChooserContract.Callback listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View v;

        // View type 0 is the header and 1 a country row. These numbers must match the types the
        // items report, because binding casts on them.
        switch (viewType) {

            // header
            case 0:
                v = inflateView(ResourceIds.Layout.item_header_layout, parent);
                // Only header rows get side padding here; country rows keep the padding set in
                // their own layout.
                applyItemPadding(v);
                return new HeaderViewHolder(v);

            // country
            case 1:
                v = inflateView(ResourceIds.Layout.item_country_chooser, parent);
                return new CountryViewHolder(v, this);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CustomRecyclerViewData data = items.get(position);

        // The casts assume that a type 0 item is HeaderRvData and a type 1 item is
        // CountryItemData. Any other type is left unbound.
        switch (getItemViewType(position)) {

            case 0:
                HeaderRvData headerRvData = (HeaderRvData) data;
                ((HeaderViewHolder) holder).bind(headerRvData);
                break;

            case 1:
                CountryItemData item = (CountryItemData) data;
                ((CountryViewHolder) holder).bind(item);
                break;
        }
    }

    /**
     * Each country holder is built with this adapter as its listener, so a click on any row ends
     * up here.
     */
    @Override
    public void onCountryClick(CountryItemData country) {
        listener.onCountrySelected(country);
    }



    protected void applyItemPadding(View v) {
        v.setPadding(getSidePadding(), 0, getSidePadding(), 0);
    }

    protected int getSidePadding() {
        return ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_side_padding);
    }
}
