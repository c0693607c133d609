/*
 * Read-only data for one timeline row: title, subtitle, description and time text, a colour type
 * that TimeLineViewModel.getTextColor turns into a text colour, and flags for the divider, icon
 * and badge. It exposes only getters.
 */
package com.zomato.ui.android.nitro.timeline.data;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class BaseTimeLineData extends CustomRecyclerViewData {

    private String title;
    private String subtitle;
    private String description;
    /**
     * Read by TimeLineViewModel.getTextColor: 0 gives grey, 1 to 3 give the normal text colour, 4
     * gives primary red, and any other value gives 0.
     */
    private int colorType;
    private boolean showDivider;
    private boolean showIcon;
    private boolean showBadge;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getColorType() {
        return colorType;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowBadge() {
        return showBadge;
    }
}
