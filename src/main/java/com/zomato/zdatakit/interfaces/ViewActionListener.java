package com.zomato.zdatakit.interfaces;

import android.view.View;

/**
 * Action listeners for view attach and view detach.
 */
public interface ViewActionListener {

    /**
     * Both callbacks receive the view whose attach state changed.
     */
    public void onViewAttached(View v);
    public void onViewDetached(View v);

}
