package com.zomato.ui.android.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list placed inside a vertical one (item_horizontal_rv_list): once it takes a touch,
 * its parents are asked not to intercept the rest of the gesture, so a sideways swipe scrolls it.
 */
public class ZTouchInterceptRecyclerView extends android.support.v7.widget.RecyclerView {

    public ZTouchInterceptRecyclerView(Context context) {
        super(context);
    }

    public ZTouchInterceptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTouchInterceptRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }
}
