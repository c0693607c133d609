package com.zomato.ui.android.ZViewPager.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Dots for the pages of a {@link ViewPager}, the current page's dot selected as the pager turns.
 */
public class CircleIndicator extends BaseCircleIndicator {

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
            lastPosition = position;
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** One dot per page of the pager's adapter; a pager without an adapter shows none. */
    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        lastPosition = -1;
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int current = viewPager.getCurrentItem();
        updateIndicator(viewPager.getAdapter().getCount(), current);
        lastPosition = current;
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}
