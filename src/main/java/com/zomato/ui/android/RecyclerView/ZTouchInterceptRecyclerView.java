package com.zomato.ui.android.RecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The horizontal list of item_horizontal_rv_list (ItemHorizontalRvListBinding.recyclerView); its users call only
 * RecyclerView's own members.
 */
public class ZTouchInterceptRecyclerView extends RecyclerView {

    public ZTouchInterceptRecyclerView(Context context) {
        super(context);
    }

    public ZTouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
