/*
 * Holds a header row's title, subtitle, action text, separator flag, text size type and action
 * color for HeaderViewHolder.bind. The shorter constructors pass "" for the texts they omit, and
 * bind reads "" as hide that view.
 */
package com.zomato.ui.android.nitro.header.mvvm.data;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class HeaderRvData extends CustomRecyclerViewData {

    private String title;
    private String subtitle;
    private String action;

    /**
     * Starts at 1 and is handed unchanged to ZTextButton.setTextSizeType in HeaderViewHolder.bind.
     */
    private int textSizeType = 1;

    /**
     * The color is resolved from the green color resource each time an object is created.
     */
    private int color = ResourceHelper.getColor(ResourceIds.Color2.z_color_green);
    private boolean showSeparator;

    public HeaderRvData() {
        this("", "", "");
    }

    public HeaderRvData(String t, String st) {
        this(t, st, "");
    }

    public HeaderRvData(String t, String st, String action) {
        this.title = t;
        this.subtitle = st;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return action;
    }

    public boolean isSeparatorVisible() {
        return showSeparator;
    }

    public void setSeparatorVisible(boolean separatorVisible) {
        this.showSeparator = separatorVisible;
    }

    public int getColor() {
        return color;
    }

    public int getTextSizeType() {
        return textSizeType;
    }

    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
    }
}
