package com.zomato.ui.android.interfaces;

/**
 * An item that says whether a separator goes under it.
 */
public interface SeparatorProvider {
    boolean shouldShowSeparator();
}
