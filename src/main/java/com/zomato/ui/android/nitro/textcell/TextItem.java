package com.zomato.ui.android.nitro.textcell;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;

/**
 * Every TextItem returns the same constant from getViewType, so all instances report one view type.
 */
public class TextItem implements ViewTypedItem{

    private String text;

    public String getText() {
        return text;
    }

    @Override
    public int getViewType() {
        return 11;
    }
}
