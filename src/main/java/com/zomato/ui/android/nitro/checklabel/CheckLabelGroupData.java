/*
 * Holds the title, subtitle and item list for one group of check labels;
 * CheckLabelGroupViewModel.bind copies these three values into its own observable properties.
 */
package com.zomato.ui.android.nitro.checklabel;

import com.zomato.ui.android.ButtonsNew.ZCheckLabel;

import java.util.ArrayList;

public class CheckLabelGroupData<T extends ZCheckLabel.CheckLabelItem> {
    private String title;
    private String subtitle;
    private ArrayList<T> items;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<T> getItems() {
        return items;
    }
}
