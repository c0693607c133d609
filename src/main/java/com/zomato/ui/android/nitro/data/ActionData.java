package com.zomato.ui.android.nitro.data;

import android.databinding.BaseObservable;
import android.view.View;

/**
 * The offer card's renewal action (offer_card_renewal_layout, NitroLinkButtonBinding): title, subtitle, the
 * link's text and what a tap on the link does.
 */
public class ActionData extends BaseObservable {

    private final String titleText;
    private final String subtitleText;
    private final String linkText;
    private final View.OnClickListener onActionClickListener;

    public ActionData(String titleText, String subtitleText, String linkText, View.OnClickListener onActionClickListener) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
        this.onActionClickListener = onActionClickListener;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getLinkText() {
        return linkText;
    }

    public View.OnClickListener getOnActionClickListener() {
        return onActionClickListener;
    }
}
