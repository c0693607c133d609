package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;

/**
 * A toolbar activity that shows the aerobar, for pages whose layout binding is B and whose view
 * model is T.
 */
public abstract class AeroBarViewModelActivity<B extends ViewDataBinding, T> extends ZToolBarActivityWithAeroBar {

    /**
     * Makes the page's own toolbar the action bar with the title; the up button, shown when
     * showUp is set, goes back. The platform toolbar draws one up icon whatever leftIconType says.
     */
    public void setUpToolbar(Toolbar toolbar, String title, boolean showUp, int leftIconType) {
        setUpToolbarWithAction(toolbar, title, null, null);
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null && actionBar != null) actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
