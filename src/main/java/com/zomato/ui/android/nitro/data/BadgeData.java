package com.zomato.ui.android.nitro.data;

import android.databinding.BaseObservable;
import android.view.View;

/**
 * The offer card's detail (offer_card_layout, NitroIconTextBinding): title and its size, subtitle, value,
 * footer and caption texts, and the icon and value click listeners.
 */
public class BadgeData extends BaseObservable {

    private final String titleText;
    private final int titleTextSize;
    private final String subtitleText;
    private final String valueText;
    private final String footerText;
    private final String captionText;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener valueClickListener;

    public BadgeData(String titleText, int titleTextSize, String subtitleText, String valueText, String footerText,
                     String captionText, View.OnClickListener iconClickListener, View.OnClickListener valueClickListener) {
        this.titleText = titleText;
        this.titleTextSize = titleTextSize;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.iconClickListener = iconClickListener;
        this.valueClickListener = valueClickListener;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getValueText() {
        return valueText;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public View.OnClickListener getIconClickListener() {
        return iconClickListener;
    }

    public View.OnClickListener getValueClickListener() {
        return valueClickListener;
    }
}
