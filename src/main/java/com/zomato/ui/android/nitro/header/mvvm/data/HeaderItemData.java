/*
 * Carries the content of one header row for a data-bound list: texts, action URL, separator flag,
 * text size, color and padding. Instances compare by value, so a list can tell whether two rows
 * hold the same content. Values come from the constructors and setTextSize, while subclasses can
 * set the protected viewType and spanCount. HeaderViewModel reads these getters to drive the
 * header layout.
 */
package com.zomato.ui.android.nitro.header.mvvm.data;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;

/**
 * Header row data for the binding adapter. The value from getViewType is the item's view type.
 */
public class HeaderItemData implements ViewTypedItem {

    /**
     * Both protected fields start at 0 unless a subclass assigns them, and both take part in
     * equals and hashCode.
     */
    protected int spanCount;
    protected int viewType;
    /**
     * Padding is read from a dimension resource each time an object is created; no constructor
     * takes a padding value.
     */
    private int padding = ResourceHelper.getDimensionSize(ResourceIds.Dimension.nitro_vertical_padding_8);
    /**
     * Color stays 0 here. HeaderViewModel.hasAction counts a row as actionable when its color is
     * above 0.
     */
    private int color;
    private String title;
    private String subtitle;
    private String actionText;
    private String actionUrl;
    private boolean separatorVisible;
    private float textSize;

    public HeaderItemData() {
    }

    public HeaderItemData(String title, String subtitle, String actionText, boolean showSeparator) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        separatorVisible = showSeparator;
    }

    /**
     * Subtitle and action text become "" rather than null, so HeaderViewModel's isEmpty checks
     * hide both parts.
     */
    public HeaderItemData(String title, boolean separatorVisible, float textSize) {
        this(title, "", "", separatorVisible);
        setTextSize(textSize);
    }

    @Override
    public int getViewType() {
        return viewType;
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

    public boolean isSeparatorVisible() {
        return separatorVisible;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass object never equals a plain
        // HeaderItemData, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        HeaderItemData that = (HeaderItemData) o;

        if (separatorVisible != that.separatorVisible) return false;
        if (color != that.color) return false;
        if (viewType != that.viewType) return false;
        if (spanCount != that.spanCount) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, where ==
        // would do the reverse.
        if (Float.compare(that.textSize, textSize) != 0) return false;
        if (padding != that.padding) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (actionText != null ? !actionText.equals(that.actionText) : that.actionText != null)
            return false;
        return actionUrl != null ? actionUrl.equals(that.actionUrl) : that.actionUrl == null;
    }

    @Override
    public int hashCode() {
        int result = spanCount;
        result = 31 * result + viewType;
        result = 31 * result + padding;
        result = 31 * result + color;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (actionText != null ? actionText.hashCode() : 0);
        result = 31 * result + (actionUrl != null ? actionUrl.hashCode() : 0);
        result = 31 * result + (separatorVisible ? 1 : 0);
        // The != test is false for both 0.0f and -0.0f, so both add 0 to the hash. That is
        // allowed, because objects that equals treats as unequal may share a hash. As a worked
        // case, spanCount 0 and viewType 2 give 31 * 0 + 2 = 2 before padding is folded in.
        result = 31 * result + (textSize != +0.0f ? Float.floatToIntBits(textSize) : 0);
        return result;
    }
}
