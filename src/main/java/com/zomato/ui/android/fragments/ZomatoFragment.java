package com.zomato.ui.android.fragments;

import android.app.Fragment;

/**
 * Base for payment fragments. onResume adds nothing beyond the platform behavior.
 */
public abstract class ZomatoFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        //No impl
    }

    /**
     * Offered first to the fragment by its activity; true means the press was consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

}
