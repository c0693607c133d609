/*
 * Binds a TextItem into a recycler row and exposes its text for display.
 */
package com.zomato.ui.android.nitro.textcell;

import android.view.View;

import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class TextItemViewModel extends ItemViewModel2 {

    private TextItem item;
    private View.OnClickListener clickListener;

    /**
     * The cast throws ClassCastException for anything other than a TextItem.
     */
    @Override
    public void setItem(Object item) {
        bindItem((TextItem)item);
    }

    public void bindItem(TextItem item) {
        updateItem(item);
    }

    public TextItem getItem() {
        return item;
    }

    /**
     * Stores the item, then reports only the item property as changed.
     */
    public void updateItem(TextItem item) {
        this.item = item;
        notifyPropertyChanged(PropertyIds.item);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns an empty string while no item is bound.
     */
    public String getDisplayText() {
        return item != null ? item.getText() : "";
    }
}
