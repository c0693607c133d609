/*
 * Holds the content of one showcase dialog: a title, a description, an optional action label with
 * its color and click listener, and an image URL. Fields start as empty strings, color 0, and a
 * null listener and URL. ShowcaseDialog shows the action button only for a non-empty label and
 * loads the URL only when no drawable is passed.
 */
package com.zomato.ui.android.dialogs;

import com.zomato.zdatakit.interfaces.ViewListener;

public class ShowcaseData {

    private String title = "";

    private CharSequence description = "";

    private String actionText = "";

    private int actionColor;

    private ViewListener action = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getActionColor() {
        return actionColor;
    }

    public void setActionColor(int actionColor) {
        this.actionColor = actionColor;
    }

    public ViewListener getAction() {
        return action;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
