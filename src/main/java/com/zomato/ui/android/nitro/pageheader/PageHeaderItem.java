/*
 * Data for a page header row: title, subtitle, action text, span size and side padding, read by
 * PageHeaderViewModel when it binds.
 */
package com.zomato.ui.android.nitro.pageheader;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class PageHeaderItem extends CustomRecyclerViewData implements ViewTypedItem {

    protected String title;
    protected String subtitle;
    protected String actionText;
    protected int spanSize;
    private int sidePadding;

    @Override
    public void setViewType(int viewType) {
        // Only forwards to the parent setter, so a view type set here replaces the 0 set by the
        // constructor.
        super.setViewType(viewType);
    }

    public PageHeaderItem(String title) {
        this();
        this.title = title;
    }

    public PageHeaderItem() {
        // Starts at view type 0. The title constructor calls this one first, so that value holds
        // there too.
        viewType = 0;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getSidePadding() {
        return sidePadding;
    }
}
