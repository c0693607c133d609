package com.zomato.ui.android.nitro.TextViewNew;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;

/**
 * Title and subtitle start empty rather than null, and getViewType returns type, 0 by default.
 */
public class ItemData implements ViewTypedItem {
    int type = 0;
    private String subtitle = "";
    private String title = "";

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
