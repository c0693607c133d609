package com.zomato.ui.android.baseClasses;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the app and this library. The aerobar (see
 * {@link com.zomato.ui.android.aerobar.AerobarHelper}) is laid into its content view.
 */
public abstract class BaseAppCompactActivity extends AppCompatActivity {

    /**
     * True until the aerobar's showing is logged on this screen; set again when the bar is
     * detached, so the next showing is logged too.
     */
    public boolean enabled = true;

    /** The id of the frame that holds the page and the aerobar. */
    public int getContentViewId() {
        return android.R.id.content;
    }
}
