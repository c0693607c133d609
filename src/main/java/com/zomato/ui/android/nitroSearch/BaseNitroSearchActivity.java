/*
 * Abstract base for search screens, built on the toolbar activity that has an aerobar.
 */
package com.zomato.ui.android.nitroSearch;

import android.app.Activity;

import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;

public abstract class BaseNitroSearchActivity extends ZToolBarActivityWithAeroBar {

    private String searchText = "";
    /**
     * Gives subclasses and their inner classes an Activity reference to this screen.
     */
    protected Activity activity = this;

    protected BaseNitroSearchActivity() {
    }

}
