/*
 * Holds the display settings of one text list item as plain fields with defaults and getters, for
 * use as a colored item whose view type is its layout id.
 */
package com.zomato.ui.android.nitro.textitem;

import android.support.annotation.ColorRes;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.recyclerViews.universalRV.models.ColoredItem;

import java.util.HashMap;

public class ItemModel implements ColoredItem {

    /**
     * -1 until set, and getViewType returns it as the item's view type.
     */
    private int layoutId = -1;
    private String text;
    private int textSize;
    private int textColorType = 0;
    private int gravity;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Starts as an empty map. getTags returns this same instance, so changes made through it
     * change the model.
     */
    private HashMap<String, String> tags = new HashMap<>(0);
    private float alpha = 1.0f;
    private int backgroundColor = ResourceIds.Color2.color_transparent;
    private int iconSize;

    @Override
    public int getViewType() {
        return this.layoutId;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public int getTextColorType() {
        return textColorType;
    }

    public HashMap<String, String> getTags() {
        return tags;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getIconSize() {
        return iconSize;
    }

    @Override
    @ColorRes
    public int getColor() {
        return backgroundColor;
    }
}
