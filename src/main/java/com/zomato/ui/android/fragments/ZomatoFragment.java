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

}
