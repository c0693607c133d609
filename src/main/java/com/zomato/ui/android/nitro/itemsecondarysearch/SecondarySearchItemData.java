/*
 * Row data for the secondary search item. Its view type is kept in the limit field, which starts
 * at 10 and is replaced by setViewType.
 */
package com.zomato.ui.android.nitro.itemsecondarysearch;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class SecondarySearchItemData extends CustomRecyclerViewData implements ViewTypedItem{
    private int limit = 10;

    @Override
    public int getViewType() {
        return limit;
    }

    @Override
    public void setViewType(int viewType) {
        limit = viewType;
    }

    private String text;

    public String getText() {
        return text;
    }
}
