/*
 * Holds the texts, enabled flag and click listener of an action row for data binding. It derives
 * each text's visibility from whether that text is present.
 */
package com.zomato.ui.android.nitro.action;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;

public class ActionViewModel extends ViewModel {
    private boolean enabled;
    private String title;
    private String description;
    private String rightText;
    private String subtitle;

    private View.OnClickListener clickListener;

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRightText() {
        return rightText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getTitleVisibility() {
        return visibilityOf(title);
    }
    public int getDescriptionVisibility() {
        return visibilityOf(description);
    }

    public int getRightTextVisibility() {
        return visibilityOf(rightText);
    }

    public int getSubtitleVisibility() {
        return visibilityOf(subtitle);
    }

    /**
     * Null and empty strings both give GONE, so unset texts take no space. Any other string, even
     * one of only spaces, gives VISIBLE.
     */
    private int visibilityOf(String attribute) {
        return TextUtils.isEmpty(attribute) ? View.GONE : View.VISIBLE;
    }
}
