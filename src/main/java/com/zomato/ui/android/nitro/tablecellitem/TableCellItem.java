package com.zomato.ui.android.nitro.tablecellitem;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class TableCellItem extends TableCellViewModel implements ViewTypedItem{

    /**
     * Starts at -1 and nothing in this class changes it, so getViewType returns -1.
     */
    private int viewType = -1;

    @Override
    public int getViewType() {
        return viewType;
    }
}
