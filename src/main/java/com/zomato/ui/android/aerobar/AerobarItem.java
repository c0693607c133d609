/*
 * Serializable data holder for one bar page: texts, image URL, action labels, icon flags, a
 * tracking id and a click listener. AerobarManager reads the tracking id to replace duplicates and
 * writes itemId on insertion. AerobarViewHolder reads the remaining fields when binding.
 */
package com.zomato.ui.android.aerobar;

import java.io.Serializable;

public class AerobarItem implements Serializable {

    /**
     * Set only by the constructor; AerobarViewHolder gives type 5 a circular yellow image
     * background.
     */
    private int type = 0;
    /**
     * Key for duplicate detection; AerobarManager.addItems skips items whose tracking id is null
     * or empty.
     */
    private String trackingId;

    // text to show inside action button for left action
    private String leftActionText;

    // text to show inside action button for right action
    private String rightActionText;

    private String title;
    private String subtitle;

    private AerobarListener listener;

    /**
     * When true, AerobarViewHolder shows the progress bar; otherwise it hides it.
     */
    private boolean loading = false;
    private String imageUrl;
    /**
     * AerobarManager assigns this as the stack size at push time, e.g. 2 for an item pushed onto
     * two others, and trackItemClick sends it.
     */
    private int itemId;
    /**
     * When true, the right action text goes into an icon-font view instead of a button; leftIcon
     * does the same for the left action.
     */
    private boolean rightIcon;
    private boolean leftIcon;
    private boolean highlighted = false;

    public AerobarItem(int type) {
        this.type = type;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public AerobarListener getListener() {
        return listener;
    }

    public void setListener(AerobarListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public boolean isLeftIcon() {
        return leftIcon;
    }


    public String getLeftActionText() {
        return leftActionText;
    }

    public String getRightActionText() {
        return rightActionText;
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
