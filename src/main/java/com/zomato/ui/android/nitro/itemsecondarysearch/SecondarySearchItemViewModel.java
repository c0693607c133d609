/*
 * Backs the secondary search row. setItem casts the adapter's object to SecondarySearchItemData
 * and stores it, notifying itemData so the bound view refreshes.
 */
package com.zomato.ui.android.nitro.itemsecondarysearch;

import android.text.TextWatcher;

import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class SecondarySearchItemViewModel extends ItemViewModel2 {

    private SecondarySearchItemData itemData;
    private TextWatcher textWatcher;

    @Override
    public void setItem(Object item) {
        setData((SecondarySearchItemData) item);
    }

    public void setData(SecondarySearchItemData data){
        setItemData(data);
    }

    public SecondarySearchItemData getItemData() { return itemData; }

    public void setItemData(SecondarySearchItemData itemData) {
        this.itemData = itemData;
        notifyPropertyChanged(PropertyIds.itemData);
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Returns an empty string while no item is set. A set item passes its own text through, null
     * included.
     */
    public String getText(){
        if(itemData!=null){
            return itemData.getText();
        }
        return "";
    }
}
