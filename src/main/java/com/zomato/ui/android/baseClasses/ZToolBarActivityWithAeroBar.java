package com.zomato.ui.android.baseClasses;

import com.zomato.ui.android.aerobar.AerobarHelper;

/**
 * A toolbar activity that shows the aerobar whenever it comes to the front.
 */
public abstract class ZToolBarActivityWithAeroBar extends ZToolBarActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AerobarHelper.showAerobarWithoutAnimation(this);
    }
}
