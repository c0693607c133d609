/*
 * Abstract base activity: after the parent's onCreate, it replaces the content view with a
 * data-bound recycler-view layout and then sets up that layout's toolbar. Subclasses override
 * initRecyclerView to add their own setup, and must call super there or the toolbar is never
 * configured.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.SimpleRvActivityBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

public abstract class RecyclerViewViewModelActivity<T> extends AeroBarViewModelActivity<ViewDataBinding, T>
{
    private SimpleRvActivityBinding viewModelBinder;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before initRecyclerView runs, because that method reads the
        // toolbar from it; swapping these two lines would hit a null binding.
        viewModelBinder = DataBindingUtil.setContentView(this, ResourceIds.Layout.activity_recycler_view);
        initRecyclerView();
    }

    protected void initRecyclerView()
    {
        // The toolbar title passed in is an empty string.
        setUpToolbar(viewModelBinder.toolbar, "", true, 0);
    }
}
