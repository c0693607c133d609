/*
 * Drives a header view used outside a RecyclerView holder. The constructor finds the title,
 * subtitle, action button and separator by id, hides the separator and attaches the optional click
 * listener. Callers then call setTexts and setSeparatorVisible in any order and as often as
 * needed. Unlike HeaderViewHolder, an empty title also hides its view here.
 */
package com.zomato.ui.android.nitro.header.mvvm.holder;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class HeaderViews {
    public View view;
    public NitroTextView title;
    public NitroTextView subtitle;
    public ZTextButton action;
    public NitroZSeparator separator;

    public HeaderViews(View view) {
        // With no listener the action button gets no click handler from this class.
        this(view, null);
    }

    public HeaderViews(View view, View.OnClickListener clickListener) {
        this.view = view;
        title = (NitroTextView) view.findViewById(ResourceIds.Id.section_title);
        subtitle = (NitroTextView) view.findViewById(ResourceIds.Id.section_subtitle);
        action = (ZTextButton) view.findViewById(ResourceIds.Id.header_action);
        // The separator is cast to NitroZSeparator, so any other view class at that id throws
        // here.
        separator = (NitroZSeparator) view.findViewById(ResourceIds.Id.section_subtitle_separator);
        // The separator starts hidden, so a caller must pass true to setSeparatorVisible to show
        // it.
        setSeparatorVisible(false);
        if (clickListener != null) {
            action.setOnClickListener(clickListener);
        }
    }

    public void setTexts(String titleText, String subtitleText) {
        // Passing "" for the action text hides the action button on every call to this form.
        setTexts(titleText, subtitleText, "");
    }

    public void setTexts(String titleText, String subtitleText, String actionText) {

        // Each view is made visible again when its text is present, so repeated calls can switch
        // the title, subtitle and action on and off.
        if (TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        }

        if (TextUtils.isEmpty(subtitleText)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(subtitleText);
        }

        if (TextUtils.isEmpty(actionText)) {
            action.setVisibility(View.GONE);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(actionText);
        }
    }

    public void setSeparatorVisible(boolean showSeparator) {
        separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
    }
}
