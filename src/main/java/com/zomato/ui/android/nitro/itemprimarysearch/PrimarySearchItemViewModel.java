/*
 * Backs the primary search row in a recycler list. setItem casts the adapter's object to
 * PrimarySearchItemData and stores it, notifying the itemData property so the bound view rereads
 * text, hint and active state. Each derived getter treats a missing item as empty text, an empty
 * hint and inactive.
 */
package com.zomato.ui.android.nitro.itemprimarysearch;

import android.text.TextWatcher;

import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class PrimarySearchItemViewModel extends ItemViewModel2 {

    private PrimarySearchItemData itemData;
    private TextWatcher textWatcher;
    private boolean loading;

    @Override
    public void setItem(Object item) {
        setData((PrimarySearchItemData) item);
    }

    public void setData(PrimarySearchItemData data){
        setItemData(data);
    }

    public PrimarySearchItemData getItemData() { return itemData; }

    public void setItemData(PrimarySearchItemData itemData) {
        this.itemData = itemData;
        notifyPropertyChanged(PropertyIds.itemData);
    }

    public String getText(){
        if(itemData!=null){
            return itemData.getText();
        }
        return "";
    }

    public String getHint(){
        if(itemData!=null){
            return itemData.getHint();
        }
        return "";
    }

    public boolean isActive(){
        return itemData!=null && itemData.isActive();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Only stores the flag. No property change is notified, so a view that is already bound does
     * not see the new value until it rebinds.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /** The line under the field shows the item's text; with none it is hidden. */
    public int getFooterVisibility() {
        return android.text.TextUtils.isEmpty(getText()) ? android.view.View.GONE : android.view.View.VISIBLE;
    }
}
