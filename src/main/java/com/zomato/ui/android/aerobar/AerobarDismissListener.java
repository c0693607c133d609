/*
 * Callback that AerobarManager calls on the most recently registered listener whenever the item
 * stack changes.
 */
package com.zomato.ui.android.aerobar;

public interface AerobarDismissListener {
    public void onDismiss();
}
