/*
 * Receives taps on an item's left action, right action or body, forwarded from AerobarViewHolder.
 */
package com.zomato.ui.android.aerobar;

public interface AerobarListener {
    void onLeftActionClick(AerobarItem item);
    void onRightActionClick(AerobarItem item);
    void onBodyClick(AerobarItem item);
}
