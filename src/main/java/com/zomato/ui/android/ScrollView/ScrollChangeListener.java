/*
 * Callback that receives a scroll view's new horizontal and vertical scroll offsets.
 */
package com.zomato.ui.android.ScrollView;

public interface ScrollChangeListener {
    public void onScrolled(int l, int t);
}
