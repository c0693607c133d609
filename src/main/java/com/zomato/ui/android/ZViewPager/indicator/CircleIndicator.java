package com.zomato.ui.android.ZViewPager.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Circle indicator that follows a ViewPager: one dot per page, with the current page's dot selected.
 */
public class CircleIndicator extends BaseCircleIndicator {

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) return;
            selectDot(position);
            // selectDot unselects lastPosition, so it has to follow the selection.
            lastPosition = position;
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one dot per page of the pager's adapter and follows its page changes. A pager without an adapter
     * gets no dots.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) return;
        removeAllViews();
        lastPosition = -1;
        int count = viewPager.getAdapter().getCount();
        if (count > 0) {
            updateIndicator(count, viewPager.getCurrentItem());
            lastPosition = viewPager.getCurrentItem();
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}
