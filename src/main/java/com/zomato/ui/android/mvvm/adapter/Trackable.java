/*
 * Items that opt into tracking and receive their adapter position.
 */
package com.zomato.ui.android.mvvm.adapter;

public interface Trackable {
    boolean isTrackable();
    void track(int adapterPosition);
}
