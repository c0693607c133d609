package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * A class interface which identifies a class which needs access to a recyclerview
 *
 */
public interface RecyclerViewAware {

    /**
     * Hands the implementer the RecyclerView it needs access to.
     */
    void setRecyclerView(RecyclerView recyclerView);
}
