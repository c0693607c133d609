package com.zomato.ui.android.interfaces;

/**
 * An item a selection row shows: its title, subtitle and image.
 */
public interface SelectableItem {
    CharSequence getTitle();

    CharSequence getSubtitle();

    String getImageUrl();
}
