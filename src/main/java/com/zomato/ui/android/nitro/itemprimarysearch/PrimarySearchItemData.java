package com.zomato.ui.android.nitro.itemprimarysearch;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 * Row data for the primary search cell: the text in the field, its hint and whether the field is
 * active.
 */
public class PrimarySearchItemData extends CustomRecyclerViewData {

    private final String text;
    private final String hint;
    private final boolean active;

    public PrimarySearchItemData(String text, String hint, boolean active) {
        this.text = text;
        this.hint = hint;
        this.active = active;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public boolean isActive() {
        return active;
    }
}
