package com.zomato.ui.android.customViewGroups;

/**
 * Told the bounds of a measurable layout each time it is laid out (relative to its parent).
 */
public interface MeasurableLayoutCallBack {
    void onLayout(int left, int top, int right, int bottom);
}
