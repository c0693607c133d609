/*
 * Binds a TableCellItem into a recycler row view model, exposing the item, its selection state, a
 * click listener and the feedback flag.
 */
package com.zomato.ui.android.nitro.tablecellitem;

import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class TableCellItemViewModel extends ItemViewModel2 {

    private TableCellItem item;
    private boolean selected;
    private View.OnClickListener clickListener;

    /**
     * The adapter passes a plain Object; anything other than a TableCellItem throws
     * ClassCastException here.
     */
    @Override
    public void setItem(Object item) {
        bindItem((TableCellItem) item);
    }
    
    /**
     * Stores the item and then signals a change for the whole view model, not for one named
     * property.
     */
    public void bindItem(TableCellItem item) {
        this.item = item;
        notifyChange();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public TableCellItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Touch feedback on the cell, on unless turned off (as ZActionView's own default). */
    private boolean showFeedback = true;

    public boolean isShowFeedback() {
        return showFeedback;
    }
}
